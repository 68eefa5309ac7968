// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a vertical
// container of header, content and footer (in XML order). Pulling down at the top of the content
// (or autoRefresh()) starts a refresh, pulling up at its end (or autoLoadMore()) loads more; the
// listeners run on the main looper and the header and footer show the state as text.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Tracks the refreshing, loading and no-more-data flags, turns a vertical drag of more than 60dp
 * into autoRefresh or autoLoadMore, and shows each state as header or footer text. Listener calls
 * are posted to the main looper. While a flag stays set, neither a refresh nor a load-more starts,
 * so a listener must call finishRefresh, finishLoadMore or finishLoadMoreWithNoMoreData to let the
 * next one begin.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float pullDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableLoadMore = true;
    // Only pulling up loads more here, which is what false asks for; kept for the setter.
    private boolean enableAutoLoadMore = true;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer stay on screen here as ordinary children of a vertical LinearLayout,
        // and the stub has no pull animation. The library instead keeps them out of view until the
        // content is pulled.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1;
            }
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Without load-more the footer is hidden and pulling up does nothing. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (footer != null) {
            footer.setVisibility(enabled ? VISIBLE : GONE);
        }
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        showHeader(ClassicsHeader.REFRESHING);
        showFooter(ClassicsFooter.PULL);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    refreshing = false;
                    showHeader(ClassicsHeader.PULL);
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading || noMoreData || loadMoreListener == null) {
            return false;
        }
        loading = true;
        showFooter(ClassicsFooter.LOADING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            showHeader(ClassicsHeader.FINISH);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (!noMoreData) {
            showFooter(ClassicsFooter.PULL);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        showFooter(ClassicsFooter.NO_MORE);
        return this;
    }

    private void showHeader(String text) {
        if (header != null) {
            header.setText(text);
        }
    }

    private void showFooter(String text) {
        if (footer != null) {
            footer.setText(text);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance) {
                autoRefresh();
            } else if (dy < -pullDistance) {
                autoLoadMore();
            }
        }
        return true;
    }
}
