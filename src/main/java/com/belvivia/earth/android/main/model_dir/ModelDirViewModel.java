/*
 * Folder and model-list requests for the model library screens, each sent through HttpService with
 * the access token held by EarthApplication. Every reply is read as a JSON string and turned into
 * a BaseBean: code 0 with optional data on success, or -1 with a message. That bean is published
 * to a LiveData kept for that operation alone, so each screen observes only the results it asked
 * for. The directory query merges folders and datasets into one list, tagged with file type 0 or
 * 1. The paged query of models outside folders shares one SearchParams object: the pager methods
 * set its page number before a request, and the reply parser overwrites its paging fields
 * afterward. searchModelNoDir and moveModel2Dir write their LiveData fields directly, so the
 * matching getters must have been called first.
 */
package com.belvivia.earth.android.main.model_dir;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.main.model_dir.model.DataSetIdsGetFrom;
import com.belvivia.earth.android.main.model_dir.model.FolderCreateForm;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelNorResult;
import com.belvivia.earth.android.work.moudle.SearchParams;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 模型管理
public class ModelDirViewModel extends ViewModel {

    /**
     * Result of searchModelFolderAndDetail: folders first, then datasets, as one list.
     */
    private MutableLiveData<BaseBean<List<ModelDetail>>> modelDetailMutableLiveData = null;//获取目录下所有内容
    /**
     * Result of searchModelNoDir: one page of ModelNorResult items, with paging kept in
     * searchModelNoDirParams.
     */
    private MutableLiveData<BaseBean<List<ModelNorResult>>> searchModelNoDirResult = null;//模型库(不含文件夹）
    /**
     * Outcome of createFolder; on success the bean carries no folder data.
     */
    private MutableLiveData<BaseBean<ModelDetail>> createFolderMutableLiveData = null;//创建文件夹
    /**
     * Outcome of moveFolder2Dustbin, kept apart from realDeleteFolderMutableLiveData so a screen
     * can tell a recycle from a permanent delete.
     */
    private MutableLiveData<BaseBean<ModelDetail>> deleteFolderMutableLiveData = null;//移入回收站
    /**
     * Outcome of realDeleteFolder.
     */
    private MutableLiveData<BaseBean<ModelDetail>> realDeleteFolderMutableLiveData = null;//删除文件夹
    /**
     * Outcome of renameFolder.
     */
    private MutableLiveData<BaseBean<ModelDetail>> renameFolderMutableLiveData = null;//重命名文件夹
    /**
     * Outcome of moveModel2Dir, raw BaseBean because no payload is sent back.
     */
    private MutableLiveData<BaseBean> moveModel2DirMutableLiveData = null;

    /**
     * Paging state shared by request and reply. The request reads folderId, pageNum, pageSize and
     * scene from it, and parseWorkObjectNoDir overwrites pageNum, pageSize, totalPages and
     * totalSize from the server. Built at construction, unlike the LiveData fields.
     */
    private  SearchParams searchModelNoDirParams = new SearchParams();
    /**
     * Returns the shared object itself, so a caller that sets folderId or scene on it changes the
     * next request.
     */
    public SearchParams getSearchModelNoDirParams() {
        return searchModelNoDirParams;
    }

    /**
     * Created on first call and then reused, so observer and publisher see one instance. It must
     * run before searchModelNoDir, which writes the field without this getter.
     */
    public MutableLiveData<BaseBean<List<ModelNorResult>>> getSearchModelNoDirResult() {
        if (searchModelNoDirResult == null) {
            searchModelNoDirResult = new MutableLiveData<>();
        }
        return searchModelNoDirResult;
    }

    /**
     * Created on first call. It must run before moveModel2Dir, which writes the field without this
     * getter.
     */
    public MutableLiveData<BaseBean> getMoveModel2DirMutableLiveData() {
        if (moveModel2DirMutableLiveData == null) {
            moveModel2DirMutableLiveData = new MutableLiveData<>();
        }
        return moveModel2DirMutableLiveData;
    }

    /**
     * Lazy creation as above; repeated calls return the same instance.
     */
    public MutableLiveData<BaseBean<ModelDetail>> getCreateFolderMutableLiveData() {
        if (createFolderMutableLiveData == null) {
            createFolderMutableLiveData = new MutableLiveData<>();
        }
        return createFolderMutableLiveData;
    }

    public MutableLiveData<BaseBean<ModelDetail>> getDeleteFolderMutableLiveData() {
        if (deleteFolderMutableLiveData == null) {
            deleteFolderMutableLiveData = new MutableLiveData<>();
        }
        return deleteFolderMutableLiveData;
    }

    public MutableLiveData<BaseBean<ModelDetail>> getRealDeleteFolderMutableLiveData() {
        if (realDeleteFolderMutableLiveData == null) {
            realDeleteFolderMutableLiveData = new MutableLiveData<>();
        }
        return realDeleteFolderMutableLiveData;
    }

    public MutableLiveData<BaseBean<ModelDetail>> getRenameFolderMutableLiveData() {
        if (renameFolderMutableLiveData == null) {
            renameFolderMutableLiveData = new MutableLiveData<>();
        }
        return renameFolderMutableLiveData;
    }


    /**
     * Lazy creation; both paths of searchModelFolderAndDetail go through this getter, so they need
     * no earlier call.
     */
    public MutableLiveData<BaseBean<List<ModelDetail>>> getModelDetailMutableLiveData() {
        if (modelDetailMutableLiveData == null) {
            modelDetailMutableLiveData = new MutableLiveData<>();
        }
        return modelDetailMutableLiveData;
    }

    /**
     * Loads one folder's contents and publishes folders followed by datasets. folderId is passed
     * on unchecked.
     */
    public void searchModelFolderAndDetail(Context context,Integer folderId) {

         // A null token stops the request before anything is sent.
         String token = EarthApplication.getInstance().getAccessToken();

        // The guard publishes with setValue on the calling thread, so callers must be on the main
        // thread, as LiveData requires for setValue.
        if (context == null  || token == null) {
            BaseBean bean = new BaseBean<>(-1,"参数错误",null);
            getModelDetailMutableLiveData().setValue(bean);
            return;
        }

        // The reply comes in as a raw String and is parsed by hand in onSucceed rather than mapped
        // to a type.
        HttpService.getInstance().searchModelFolderAndDetail(folderId,token)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String msgId) {

                        // Any failure while reading the reply is caught and published as -1 with
                        // the exception's message. That includes a missing "data" object, which
                        // makes dataJson null.
                        try {
                            JSONObject json =new JSONObject(result);
                            // optInt gives 0 when "code" is absent, so a reply with no code is
                            // treated as success.
                            if( json.optInt("code") == 0 ) {
                                JSONObject dataJson = json.optJSONObject("data");
                                // Both helpers return an empty list when their array is missing,
                                // and return whatever they parsed before an exception.
                                List<ModelDetail> modelDetailList = parseModelDetail(dataJson.optJSONArray("dataSets"));
                                List<ModelDetail> modelFolderList = parseModelFolders(dataJson.optJSONArray("folders"));
                                // Folders go in before datasets. For example, 2 folders and 3
                                // datasets give a list of 5, with the folders at indices 0 and 1
                                // and file types 0,0,1,1,1.
                                List<ModelDetail> newList = new ArrayList<>();
                                if(modelFolderList!=null && modelFolderList.size()!=0){
                                    newList.addAll(modelFolderList);
                                }
                                if(modelDetailList!=null && modelDetailList.size()!=0){
                                    newList.addAll(modelDetailList);
                                }
                                // Success is code 0 with an empty message. The list may be empty,
                                // which means an empty folder, not an error.
                                BaseBean bean = new BaseBean<>(0,"",newList);
                                // This path uses postValue, which delivers on the main thread
                                // later; if several posts land before delivery, observers see only
                                // the last. The error paths below use setValue instead.
                                getModelDetailMutableLiveData().postValue(bean);
                            } else {
                                String msg = json.optString("msg");
                                BaseBean bean = new BaseBean<>(-1,msg,null);
                                getModelDetailMutableLiveData().postValue(bean);
                            }
                        } catch (Exception e){
                            BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                            getModelDetailMutableLiveData().postValue(bean);
                        }
                    }

                    // Network faults (IOException) map to a fixed connection-failed message, and
                    // other errors carry their own localized message. A null throwable publishes
                    // nothing, so the observer gets no value for that call.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            if (e instanceof IOException) {
                                BaseBean bean = new BaseBean<>(-1,"网络连接失败",null);
                                getModelDetailMutableLiveData().setValue(bean);
                            } else {
                                BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                                getModelDetailMutableLiveData().setValue(bean);
                            }
                        }
                    }
                }));
    }

    /**
     * Creates a folder from folderCreateForm, which is sent as given.
     */
    public void createFolder(Context context, FolderCreateForm folderCreateForm) {

        String token = EarthApplication.getInstance().getAccessToken();
        // Same guard as the directory query: a missing context or token publishes -1 at once, with
        // no request.
        if (context == null  || token == null) {
            BaseBean bean = new BaseBean<>(-1,"参数错误",null);
            getCreateFolderMutableLiveData().setValue(bean);
            return;
        }

        HttpService.getInstance().createFolder(folderCreateForm,token)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String msgId) {
                        try {
                            JSONObject json =new JSONObject(result);
                            // On code 0 the bean is built with the two-argument constructor, so no
                            // new folder is returned. To show it, the directory must be loaded
                            // again.
                            if( json.optInt("code") == 0 ) {
                                BaseBean<ModelDetail> bean = new BaseBean<>(0, "");
                                getCreateFolderMutableLiveData().setValue(bean);
                            } else {
                                String msg = json.optString("msg");
                                BaseBean bean = new BaseBean<>(-1,msg,null);
                                getCreateFolderMutableLiveData().setValue(bean);
                            }
                        } catch (Exception e){
                            BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                            getCreateFolderMutableLiveData().setValue(bean);
                        }
                    }

                    // Same error mapping as the other requests, published to the create-folder
                    // LiveData.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            if (e instanceof IOException) {
                                BaseBean bean = new BaseBean<>(-1,"网络连接失败",null);
                                getCreateFolderMutableLiveData().setValue(bean);
                            } else {
                                BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                                getCreateFolderMutableLiveData().setValue(bean);
                            }
                        }
                    }
                }));
    }

    /**
     * Sends folderId to the recycle-bin endpoint and publishes the outcome on
     * deleteFolderMutableLiveData. The list LiveData is not changed here.
     */
    public void moveFolder2Dustbin(Context context, Integer folderId) {

        String token = EarthApplication.getInstance().getAccessToken();
        if (context == null  || token == null) {
            BaseBean bean = new BaseBean<>(-1,"参数错误",null);
            getDeleteFolderMutableLiveData().setValue(bean);
            return;
        }

        HttpService.getInstance().moveFolder2Dustbin(folderId,token)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String msgId) {
                        try {
                            JSONObject json =new JSONObject(result);
                            // Success carries no data. A non-zero code forwards the server's "msg"
                            // text as the bean message.
                            if( json.optInt("code") == 0 ) {
                                BaseBean<ModelDetail> bean = new BaseBean<>(0, "");
                                getDeleteFolderMutableLiveData().setValue(bean);
                            } else {
                                String msg = json.optString("msg");
                                BaseBean bean = new BaseBean<>(-1,msg,null);
                                getDeleteFolderMutableLiveData().setValue(bean);
                            }
                        } catch (Exception e){

                            BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                            getDeleteFolderMutableLiveData().setValue(bean);
                        }
                    }

                    // Same error mapping; only a non-null throwable produces a value.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            if (e instanceof IOException) {
                                BaseBean bean = new BaseBean<>(-1,"网络连接失败",null);
                                getDeleteFolderMutableLiveData().setValue(bean);
                            } else {
                                BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                                getDeleteFolderMutableLiveData().setValue(bean);
                            }
                        }
                    }
                }));
    }

    /**
     * Permanent deletion of folderId, with the same request and reply handling as
     * moveFolder2Dustbin but its own LiveData.
     */
    public void realDeleteFolder(Context context, Integer folderId) {

        String token = EarthApplication.getInstance().getAccessToken();
        if (context == null  || token == null) {
            BaseBean bean = new BaseBean<>(-1,"参数错误",null);
            getRealDeleteFolderMutableLiveData().setValue(bean);
            return;
        }

        HttpService.getInstance().realDeleteFolder(folderId,token)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String msgId) {
                        try {
                            JSONObject json =new JSONObject(result);
                            // Code 0 publishes success with no payload; any other code passes the
                            // server's "msg" on.
                            if( json.optInt("code") == 0 ) {
                                BaseBean<ModelDetail> bean = new BaseBean<>(0, "");
                                getRealDeleteFolderMutableLiveData().setValue(bean);
                            } else {
                                String msg = json.optString("msg");
                                BaseBean bean = new BaseBean<>(-1,msg,null);
                                getRealDeleteFolderMutableLiveData().setValue(bean);
                            }
                        } catch (Exception e){
                            BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                            getRealDeleteFolderMutableLiveData().setValue(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            if (e instanceof IOException) {
                                BaseBean bean = new BaseBean<>(-1,"网络连接失败",null);
                                getRealDeleteFolderMutableLiveData().setValue(bean);
                            } else {
                                BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                                getRealDeleteFolderMutableLiveData().setValue(bean);
                            }
                        }
                    }
                }));
    }

    /**
     * Renames folderId to folderName. This method does not check the name for null or blank.
     */
    public void renameFolder(Context context, Integer folderId,String folderName) {


        String token = EarthApplication.getInstance().getAccessToken();
        if (context == null  || token == null) {
            BaseBean bean = new BaseBean<>(-1,"参数错误",null);
            getRenameFolderMutableLiveData().setValue(bean);
            return;
        }
        HttpService.getInstance().renameFolder(folderId,folderName,token)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String msgId) {
                        try {
                            JSONObject json =new JSONObject(result);
                            // Success only reports that the server accepted the rename. The new
                            // name is not written into any list held here.
                            if( json.optInt("code") == 0 ) {
                                BaseBean<ModelDetail> bean = new BaseBean<>(0, "");
                                getRenameFolderMutableLiveData().setValue(bean);
                            } else {
                                String msg = json.optString("msg");
                                BaseBean bean = new BaseBean<>(-1,msg,null);
                                getRenameFolderMutableLiveData().setValue(bean);
                            }
                        } catch (Exception e){
                            BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                            getRenameFolderMutableLiveData().setValue(bean);
                        }
                    }

                    // Same error mapping, published to the rename LiveData.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            if (e instanceof IOException) {
                                BaseBean bean = new BaseBean<>(-1,"网络连接失败",null);
                                getRenameFolderMutableLiveData().setValue(bean);
                            } else {
                                BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                                getRenameFolderMutableLiveData().setValue(bean);
                            }
                        }
                    }
                }));
    }




    //解析获取目录下面的data数据
    private List<ModelDetail> parseModelDetail(JSONArray arrayModel){

        // Turns each object in the "dataSets" array into a ModelDetail with Gson and marks it as a
        // dataset. A null array gives an empty list. Entries that are not JSON objects are
        // skipped, so 4 entries whose third is a number give 3 items. If Gson throws partway, the
        // exception is caught and the items parsed so far are returned.
        List<ModelDetail> itemList = null;
        try {
            if(arrayModel == null){
                return new ArrayList<>();
            }

            itemList = new ArrayList<>();
            Gson gson = new Gson();

            if (arrayModel != null && arrayModel.length() != 0)
            {
                JSONObject modelItem;
                for (int i = 0; i < arrayModel.length(); i++)
                {
                    modelItem = arrayModel.optJSONObject(i);
                    if(modelItem==null){
                        continue;
                    }
                    // Each entry is reserialized to a string because Gson reads text, not org.json
                    // objects.
                    String s = modelItem.toString();
                    ModelDetail modelDetail = gson.fromJson(s, ModelDetail.class);
                    // File type 1 marks dataset rows; parseModelFolders uses 0 for folder rows in
                    // the merged list.
                    modelDetail.setFileType(1);
                    itemList.add(modelDetail);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return itemList;
    }


    /**
     * Same conversion as parseModelDetail, applied to the "folders" array. The result is placed
     * ahead of the datasets by the caller.
     */
    private List<ModelDetail> parseModelFolders(JSONArray arrayFolder){
        List<ModelDetail> itemList = null;
        try {

            if(arrayFolder == null){
                return new ArrayList<>();
            }

            itemList = new ArrayList<>();
            Gson gson = new Gson();

            if (arrayFolder != null && arrayFolder.length() != 0)
            {
                JSONObject modelItem;
                for (int i = 0; i < arrayFolder.length(); i++)
                {
                    // optJSONObject returns null for entries that are not objects, and those are
                    // skipped.
                    modelItem = arrayFolder.optJSONObject(i);
                    if(modelItem==null){
                        continue;
                    }
                    String s = modelItem.toString();
                    ModelDetail modelDetail = gson.fromJson(s, ModelDetail.class);
                    // Logs once for every folder parsed.
                    LogUtils.d("我是测试 - 设置为0");
                    // File type 0 marks a folder row, as opposed to 1 for datasets.
                    modelDetail.setFileType(0);
                    itemList.add(modelDetail);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return  itemList;
    }


    /**
     * Moves the datasets named in dataSetIds into folderId and publishes the outcome on
     * moveModel2DirMutableLiveData.
     */
    public void moveModel2Dir(Context context, Integer folderId, DataSetIdsGetFrom dataSetIds) {

        String token = EarthApplication.getInstance().getAccessToken();
        if (context == null  || token == null) {
            BaseBean bean = new BaseBean<>(-1,"参数错误",null);
            // Written directly, not through the getter, so getMoveModel2DirMutableLiveData must
            // already have created the field.
            moveModel2DirMutableLiveData.setValue(bean);
            return;
        }

        HttpService.getInstance().moveModel2Dir(folderId,dataSetIds,token)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String msgId) {
                        try {
                            JSONObject json =new JSONObject(result);
                            // Success is a bare BaseBean with code 0 and no data.
                            if( json.optInt("code") == 0 ) {
                                BaseBean baseBean = new BaseBean(0,"");
                                moveModel2DirMutableLiveData.setValue(baseBean);
                            } else {
                                String msg = json.optString("msg");
                                BaseBean bean = new BaseBean<>(-1,msg,null);
                                moveModel2DirMutableLiveData.setValue(bean);
                            }
                        } catch (Exception e){
                            BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                            moveModel2DirMutableLiveData.setValue(bean);
                        }
                    }

                    // Same error mapping as the folder operations.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            if (e instanceof IOException) {
                                BaseBean bean = new BaseBean<>(-1,"网络连接失败",null);
                                moveModel2DirMutableLiveData.setValue(bean);
                            } else {
                                BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                                moveModel2DirMutableLiveData.setValue(bean);
                            }
                        }
                    }
                }));
    }


    /**
     * The page number goes up for the request only. The server's pageNum replaces it when a reply
     * is parsed, so a failed load leaves it where it was. Example: the server reports pageNum 2,
     * so this call requests page 3.
     */
    public void loadMoreNoDir(Context context, boolean isShowLoadingDialog){
        // The incremented value is read as an argument while searchModelNoDir builds the request,
        // before this method returns.
        searchModelNoDirParams.setPageNum(searchModelNoDirParams.getPageNum()+1);
        searchModelNoDir(context, isShowLoadingDialog);
        // Restoring here does not change the sent request, because its arguments were already
        // evaluated. It also undoes the increment when the guard returns early without a request.
        searchModelNoDirParams.setPageNum(searchModelNoDirParams.getPageNum()-1);
    }
    /**
     * Requests the page already in searchModelNoDirParams, for example to reload after an edit
     * without moving the pager.
     */
    public void refreshCurrentNoDir(Context context, boolean isShowLoadingDialog){
        searchModelNoDir(context, isShowLoadingDialog);
    }
    /**
     * Goes back to page 1 but keeps folderId, pageSize and scene, so the same query starts over.
     */
    public void refreshNoDir(Context context, boolean isShowLoadingDialog){
        searchModelNoDirParams.setPageNum(1);
        searchModelNoDir(context, isShowLoadingDialog);
    }
    /**
     * Requests one page of models outside folders using the shared parameters and publishes a
     * ModelNorResult list.
     */
    public void searchModelNoDir(Context context, boolean isShowLoadingDialog) {

        String token = EarthApplication.getInstance().getAccessToken();
        // The guard writes searchModelNoDirResult directly, so getSearchModelNoDirResult must
        // already have created it.
        if (context == null  || searchModelNoDirParams == null || token == null) {
            BaseBean bean = new BaseBean<>(-1,"参数错误",null);
            searchModelNoDirResult.setValue(bean);
            return;
        }

        // All four query values come from searchModelNoDirParams at this moment. Later changes to
        // the object do not affect this request.
        HttpService.getInstance().searchModelExcludeDir(searchModelNoDirParams.getFolderId(),searchModelNoDirParams.getPageNum(),
                searchModelNoDirParams.getPageSize(),searchModelNoDirParams.getScene(),token)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String msgId) {

                        try {
                            JSONObject json =new JSONObject(result);
                            if( json.optInt("code") == 0 ) {
                                // "data" is handed over as a string and parsed again by the
                                // helper. When it is missing or not an object, the helper catches
                                // the error and returns null, so observers get code 0 with null
                                // data.
                                String dataJson = json.optString("data");
                                List<ModelNorResult> itemList = parseWorkObjectNoDir(dataJson);
                                BaseBean bean = new BaseBean<>(0,"",itemList);
                                // Paging fields were already updated by the parser when this is
                                // published, so observers can read totalPages from the params at
                                // once.
                                searchModelNoDirResult.setValue(bean);
                            } else {
                                String msg = json.optString("msg");
                                BaseBean bean = new BaseBean<>(-1,msg,null);
                                searchModelNoDirResult.setValue(bean);
                            }
                        } catch (Exception e){
                            BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                            searchModelNoDirResult.setValue(bean);
                        }
                    }

                    // Network faults map to the connection-failed message; a null throwable
                    // publishes nothing.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            if (e instanceof IOException) {
                                BaseBean bean = new BaseBean<>(-1,"网络连接失败",null);
                                searchModelNoDirResult.setValue(bean);
                            } else {
                                BaseBean bean = new BaseBean<>(-1,e.getLocalizedMessage(),null);
                                searchModelNoDirResult.setValue(bean);
                            }
                        }
                    }
                }));
    }

    /**
     * Reads one page reply. The paging fields are copied into the shared params before the list is
     * built, so they change only when a "contents" array is present. For example, a reply with
     * pageNum 3 and totalPages 5 leaves pageNum at 3, and the next loadMoreNoDir requests page 4.
     */
    private List<ModelNorResult> parseWorkObjectNoDir(String baseJson){
        List<ModelNorResult> itemList = null;
        try {
            JSONObject baseModel  = new JSONObject(baseJson);
            JSONArray arrayModel = baseModel.optJSONArray("contents");
            // Without "contents" the method returns an empty list and leaves the paging state as
            // it was.
            if(arrayModel == null){
                return new ArrayList<>();
            }

            // optInt gives 0 for a missing field, so a reply lacking "pageSize" sets the next
            // request's page size to 0.
            searchModelNoDirParams.setPageNum(baseModel.optInt("pageNum"));
            searchModelNoDirParams.setPageSize(baseModel.optInt("pageSize"));
            searchModelNoDirParams.setTotalPages(baseModel.optInt("totalPages"));
            searchModelNoDirParams.setTotalSize(baseModel.optInt("totalSize"));

            itemList = new ArrayList<>();
            Gson gson = new Gson();

            if (arrayModel != null && arrayModel.length() != 0)
            {
                JSONObject modelItem;
                for (int i = 0; i < arrayModel.length(); i++)
                {
                    // Entries that are not JSON objects are skipped, so the page may hold fewer
                    // items than the server counted.
                    modelItem = arrayModel.optJSONObject(i);
                    if(modelItem==null){
                        continue;
                    }
                    String s = modelItem.toString();
                    // Unlike the directory parsers, these items get no file type, because this
                    // list never holds folders.
                    ModelNorResult modelNorResult = gson.fromJson(s, ModelNorResult.class);
                    itemList.add(modelNorResult);
                }
            }
        }catch (Exception e){
            // A Gson failure on one item ends the loop. The items parsed so far are returned, and
            // the paging fields keep their new values.
            e.printStackTrace();
        }
        return itemList;
    }
}
