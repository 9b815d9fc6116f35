/*
 * Shows the user's messages in three tabs, backed by the activity-scoped MessageViewModel.
 * refresh() asks for the first page and the load-more listener asks for the next. One LiveData
 * observer receives both, and the loadingMore flag decides whether the two kept lists are replaced
 * or appended to. showMessages() rebuilds the adapter's list from those lists and the current tab,
 * so switching tabs sends no request. A read-status reply from the detail screen triggers
 * refresh(), and bindEvent needs initView to have run first, since it uses the adapter created
 * there.
 */
package com.belvivia.earth.android.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.databinding.FragmentNotificationsBinding;
import com.belvivia.earth.android.databinding.MsgTabItemLayoutBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.ui.main.MessageViewModel;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.work.adapter.MessageAdapter;
import com.belvivia.earth.android.work.moudle.MessageBean;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of NotificationsActivity, with the tabs all / unread / read. The unread
 * messages come first, then a divider row, then the read ones. A tap opens MessageDetailFragment
 * on top of this one, which marks the message read; the list then reloads.
 */
public class NotificationsFragment extends BaseFragment {
    private static final String[] TAB_TITLES = {"全部", "未读", "已读"};
    /**
     * These indexes are both positions in TAB_TITLES and tab positions, because initView adds the
     * tabs in that order.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_NOT_READ = 1;
    private static final int TAB_READ = 2;

    FragmentNotificationsBinding binding;
    MessageViewModel messageViewModel;
    MessageAdapter messageAdapter;
    /**
     * Indexed by tab position; showMessages uses index TAB_NOT_READ to reach that tab's red dot.
     */
    private final List<MsgTabItemLayoutBinding> tabBindings = new ArrayList<>();

    /** Every page loaded so far, split by read status. */
    private final List<MessageBean> notReadMessages = new ArrayList<>();
    private final List<MessageBean> readMessages = new ArrayList<>();
    /**
     * Set just before a load-more request and cleared by the response or by refresh(). It tells
     * the observer to append rather than replace.
     */
    private boolean loadingMore = false;
    /**
     * A field of the fragment, not the view, so the selected tab survives view recreation and
     * initView reselects it.
     */
    private int currentTab = TAB_ALL;

    public NotificationsFragment() {
    }

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView adds three bindings per view. Without clearing, a recreated view would leave
        // stale entries at the indexes showMessages reads.
        tabBindings.clear();
        binding = null;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < TAB_TITLES.length; i++) {
            MsgTabItemLayoutBinding tabBinding = MsgTabItemLayoutBinding.inflate(getLayoutInflater());
            tabBinding.magTabItemTitle.setText(TAB_TITLES[i]);
            tabBinding.magTabItemRed.setVisibility(View.GONE);
            tabBindings.add(tabBinding);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(tabBinding.getRoot());
            // The tab whose index equals currentTab is added as the selected one.
            binding.tabLayout.addTab(tab, i == currentTab);
        }

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; showMessages supplies every row.
        messageAdapter = new MessageAdapter(new ArrayList<>());
        binding.recyclerview.setAdapter(messageAdapter);
        binding.msgEmpty.setText("暂无消息");
    }

    @Override
    protected void bindEvent() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                showMessages();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                messageViewModel.loadMoreMessages(getContext());
            }
        });
        messageAdapter.setItemClickListener(new MessageAdapter.OnMessageCallback() {
            @Override
            public void onItemClick(View v, MessageBean messageBean) {
                openMessageDetail(messageBean);
            }
        });
    }

    @Override
    protected void bindViewModel() {
        // Activity scope: MessageDetailFragment reports the read status through the same instance.
        messageViewModel = new ViewModelProvider(requireActivity()).get(MessageViewModel.class);
        messageViewModel.getListMessageAllLiveDataLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<List<MessageBean>>>>() {
            @Override
            public void onChanged(BaseBean<List<List<MessageBean>>> baseBean) {
                // The flag is read and cleared before the early return, so a failed page cannot
                // make the next refresh append.
                boolean wasLoadingMore = loadingMore;
                loadingMore = false;
                binding.refreshLayout.finishRefresh();
                if (baseBean == null || baseBean.getCode() != 0 || baseBean.getData() == null) {
                    // On failure the kept lists and the shown rows stay as they were, and
                    // load-more is marked as failed.
                    binding.refreshLayout.finishLoadMore(false);
                    return;
                }
                // The lists are all, read and unread, in that order.
                List<List<MessageBean>> lists = baseBean.getData();
                // Index 0 (all) is not used. A missing list counts as empty; for example, data of
                // size 2 gives no unread messages.
                List<MessageBean> read = lists.size() > 1 ? lists.get(1) : new ArrayList<>();
                List<MessageBean> notRead = lists.size() > 2 ? lists.get(2) : new ArrayList<>();
                // A first-page reply replaces both lists, while a load-more reply adds to them.
                if (!wasLoadingMore) {
                    notReadMessages.clear();
                    readMessages.clear();
                }
                notReadMessages.addAll(notRead);
                readMessages.addAll(read);
                // Only an empty load-more page ends paging. An empty first page still leaves
                // load-more enabled.
                if (wasLoadingMore && notRead.isEmpty() && read.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
                showMessages();
            }
        });
        messageViewModel.getUpdateMessageReadStatusLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<Boolean>>() {
            @Override
            public void onChanged(BaseBean<Boolean> baseBean) {
                // Any reply, whether the update succeeded or not, reloads from the first page.
                refresh();
            }
        });
        // Loads the first page as soon as the observers are in place.
        refresh();
    }

    private void refresh() {
        loadingMore = false;
        // Re-enables load-more after an earlier page reported no more data.
        binding.refreshLayout.resetNoMoreData();
        messageViewModel.refreshMessages(getContext());
    }

    /**
     * MessageAdapter puts its divider row at index notReadCount and reads data by row index, so
     * the list handed to it holds a null placeholder at that index.
     */
    private void showMessages() {
        List<MessageBean> list = new ArrayList<>();
        int notReadCount = 0;
        int readCount = 0;
        // Example with 2 unread and 3 read messages. The all tab gives [u1,u2,null,r1,r2,r3] with
        // counts 2 and 3, the read tab gives [r1,r2,r3] with 0 and 3, and the unread tab gives
        // [u1,u2,null] with 2 and 0. With no unread messages, no null placeholder is added.
        if (currentTab != TAB_READ && !notReadMessages.isEmpty()) {
            list.addAll(notReadMessages);
            list.add(null);
            notReadCount = notReadMessages.size();
        }
        if (currentTab != TAB_NOT_READ) {
            list.addAll(readMessages);
            readCount = readMessages.size();
        }
        messageAdapter.setData(list, notReadCount, readCount);
        // Based on the counts, so the null placeholder alone never counts as content.
        boolean empty = notReadCount == 0 && readCount == 0;
        binding.msgEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The red dot follows all loaded unread messages, whichever tab is shown. The size check
        // covers the time before initView fills tabBindings.
        if (tabBindings.size() > TAB_NOT_READ) {
            tabBindings.get(TAB_NOT_READ).magTabItemRed.setVisibility(notReadMessages.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The detail goes into the same container as this fragment, on the back stack, so back
     * returns to the list.
     */
    private void openMessageDetail(MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        MessageDetailFragment detailFragment = MessageDetailFragment.newInstance(messageBean);
        // getId() is the container this fragment sits in. hide keeps this fragment's view and
        // lists, and popping the back stack undoes both the add and the hide.
        getParentFragmentManager().beginTransaction()
                .add(getId(), detailFragment)
                .hide(this)
                .addToBackStack(detailFragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
