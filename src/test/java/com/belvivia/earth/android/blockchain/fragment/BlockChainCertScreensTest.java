/*
 * Opens the certificate fragments in FragmentContainerActivity, passing the fragment class name,
 * certificate status and model as intent extras. Each screen is checked against the status the
 * server reports for the model. Applying moves a published model from NONE to ING. Moving the
 * StubServer clock 11 s forward turns an applied certificate to SUCCESS, after which the success
 * and detail screens show its code, name and ids.
 */
package com.belvivia.earth.android.blockchain.fragment;

import static com.belvivia.earth.android.ads.AdJobs.settle;
import static com.belvivia.earth.android.AppTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.AdJobs;
import com.belvivia.earth.android.blockchain.model.CertInfo;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.SquareModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * B01-B03: the certificate screens, opened in FragmentContainerActivity with the class and arguments
 * ModelBaseActivity.searchBlockChain gives them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlockChainCertScreensTest {

    /**
     * Reads the status straight from the server, blocking on the first reply, so screen checks can
     * be compared with the server's state.
     */
    private static CertInfo status(String token, ModelDetail d) {
        return HttpService.getInstance().searchCertInfoStatus(d.getDataSetId(), token).blockingFirst().body().getData();
    }

    /**
     * CertInfo and ModelDetail are passed as extras, so both must be Serializable or Parcelable
     * for these putExtra calls to compile.
     */
    private static Intent screen(Class<? extends Fragment> fragment, CertInfo cert, ModelDetail model) {
        return new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("key_fragment_class_name", fragment.getName())
                .putExtra("key_block_chain_cert", cert)
                .putExtra("key_changjing_detail", model);
    }

    private static FragmentActivity start(Intent intent) {
        FragmentActivity a = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // A fixed 1.5 s wait for the fragment's loads; the condition never holds.
        settle(() -> false, 1500);
        return a;
    }

    @Test
    public void b02_applyingForAPublishedModelNeedsTheAgreementAndStartsIssuing() throws Exception {
        String token = AdJobs.login();
        ModelDetail model = SquareModels.published(token, "证书模型", 6);
        CertInfo none = status(token, model);
        // A freshly published model starts with no certificate.
        assertEquals("NONE", none.getCertStatus());
        FragmentActivity a = start(screen(BlockChainPostConfirmFragment.class, none, model));
        assertEquals("证书模型", ((TextView) a.findViewById(R.id.block_chain_model_name)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_container).getVisibility());

        a.findViewById(R.id.btn_submit_block_chain_tv).performClick();
        // Read without waiting, so the page refuses before any request is made, and the server
        // status stays NONE.
        assertEquals("请先同意用户协议", lastToast());
        assertEquals("NONE", status(token, model).getCertStatus());

        ((CompoundButton) a.findViewById(R.id.agree)).setChecked(true);
        a.findViewById(R.id.btn_submit_block_chain_tv).performClick();
        // Waits for the request to return; the result panel then replaces the button row.
        assertTrue(settle(() -> a.findViewById(R.id.bottom_result_container).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.findViewById(R.id.btn_container).getVisibility());
        assertEquals("ING", status(token, model).getCertStatus());
    }

    @Test
    public void b02_anUnpublishedModelIsRefused() throws Exception {
        String token = AdJobs.login();
        ModelDetail model = SquareModels.built(token, "未发布模型");
        FragmentActivity a = start(screen(BlockChainPostConfirmFragment.class, status(token, model), model));
        ((CompoundButton) a.findViewById(R.id.agree)).setChecked(true);
        a.findViewById(R.id.btn_submit_block_chain_tv).performClick();
        // The refusal comes as a toast after an asynchronous step, so it is polled for. The button
        // row stays, and no certificate is started.
        assertTrue(settle(() -> "仅已发布的模型可申请证书".equals(lastToast())));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_container).getVisibility());
        assertEquals("NONE", status(token, model).getCertStatus());
    }

    @Test
    public void b03_anIssuedCertificateShowsItsCodeSavesAndOpensItsData() throws Exception {
        String token = AdJobs.login();
        ModelDetail model = SquareModels.published(token, "已认证模型", 6);
        java.util.HashMap<String, String> body = new java.util.HashMap<>();
        body.put("dataSetId", model.getDataSetId());
        // Applies directly through HttpService, so the certificate is already issuing when the
        // screen opens. blockingFirst waits for the reply, whose contents are ignored.
        HttpService.getInstance().certApply(body, token).blockingFirst();
        FragmentActivity issuing = start(screen(BlockChainCertFragment.class, status(token, model), model));
        issuing.findViewById(R.id.connection_services).performClick();
        // getNextStartedActivity takes this intent off the queue, so the later see-data check
        // reads the intent that click starts.
        assertEquals(FragmentContainerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // 11 s on the server clock is enough for the applied certificate to reach SUCCESS.
        StubServer.advanceClock(11_000);
        CertInfo issued = status(token, model);
        assertEquals("SUCCESS", issued.getCertStatus());

        FragmentActivity a = start(screen(BlockChainCertSuccessFragment.class, issued, model));
        // The code appears only after the fragment's own load, so it is polled for and compared
        // with the server's value.
        assertTrue(settle(() -> issued.getAuthCode().equals(
                ((TextView) a.findViewById(R.id.save_cert_auth_code)).getText().toString())));
        assertEquals("已认证模型", ((TextView) a.findViewById(R.id.save_name)).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.findViewById(R.id.save_cert_image).performClick();
        assertTrue(settle(() -> "保存成功".equals(lastToast())));

        a.findViewById(R.id.btn_see_data).performClick();
        Intent data = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlockChainCertDetailFragment.class.getName(), data.getStringExtra("key_fragment_class_name"));
        // Starts the captured intent itself, so the detail screen gets exactly the extras the
        // success screen passed on.
        FragmentActivity d = start(data);
        assertEquals(issued.getCertApplyId(), ((TextView) d.findViewById(R.id.certApplyId)).getText().toString());
        assertEquals(model.getDataSetId(), ((TextView) d.findViewById(R.id.dataSetId)).getText().toString());
    }
}
