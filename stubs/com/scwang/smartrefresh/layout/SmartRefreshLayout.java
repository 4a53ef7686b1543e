package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout (not served by any registry): pull-to-refresh and load-more
 * around one content view. Pulling down while the content is at its top, or tapping the header
 * line, refreshes; pulling up at its end, or tapping the footer line, loads more. finishRefresh()
 * ends a refresh and finishLoadMore() ends a load-more (then the content shows the first new
 * item); until then a second one does not start. The two lines show while the layout is on the
 * screen (not on a ViewPager's other pages).
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final String PULL_DOWN = "下拉刷新";
    private static final String REFRESHING = "正在刷新...";
    private static final String PULL_UP = "上拉加载更多";
    private static final String LOADING = "正在加载...";

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private View content;
    private float downY;
    private int pull;
    private final Rect onScreen = new Rect();
    private ViewPager pager;
    private final ViewPager.SimpleOnPageChangeListener pageScrolled = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            showHints();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's layout is a plain ViewGroup. Here a vertical LinearLayout stacks a fixed
        // header line, the content and a fixed footer line.
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        header = hint(context, PULL_DOWN);
        footer = hint(context, PULL_UP);
        // The library keeps its header hidden above the content until a pull, and a tap on it does
        // nothing. Here it is a visible line that starts a refresh when tapped.
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    private static TextView hint(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ViewPager) {
                pager = (ViewPager) parent;
                pager.addOnPageChangeListener(pageScrolled);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageScrolled);
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        showHints();
    }

    private void showHints() {
        int visibility = getGlobalVisibleRect(onScreen) ? VISIBLE : INVISIBLE;
        header.setVisibility(visibility);
        footer.setVisibility(visibility);
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** As the library does by default, the content then scrolls to the new items. */
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        footer.setText(PULL_UP);
        if (content instanceof AbsListView) {
            final AbsListView list = (AbsListView) content;
            final int loaded = list.getCount();
            list.post(new Runnable() {
                @Override
                public void run() {
                    if (list.getCount() > loaded) {
                        list.setSelection(loaded);
                    }
                }
            });
        }
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        // The refresh ends at once with only a text change. The library instead animates its
        // header back out of sight.
        refreshing = false;
        header.setText(PULL_DOWN);
        return this;
    }

    private void refresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        header.setText(REFRESHING);
        if (content instanceof AbsListView) {
            // a pull starts at the top of the content
            ((AbsListView) content).setSelection(0);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        footer.setText(LOADING);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    pull = 1;
                } else if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                    pull = -1;
                }
                return pull != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (pull > 0 && dy >= triggerDistance) {
                    refresh();
                } else if (pull < 0 && -dy >= triggerDistance) {
                    loadMore();
                }
                pull = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                return true;
            default:
                return pull != 0;
        }
    }
}
