package com.calbedor.widget.RefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.widget.DrawableRes;
import com.calbedor.widget.Ids;
import com.calbedor.widget.LayoutRes;
import com.calbedor.widget.StringRes;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * List whose header row, at position 0, is hidden by selecting position 1. Dragging it down moves
 * state from DONE to PULL_TO_REFRESH, then RELEASE_TO_REFRESH; lifting the finger then enters
 * REFRESHING.
 */
public class PullToRefreshListView extends ListView  implements AbsListView.OnScrollListener {

    private static final String TAG = "PullToRefreshListView";

    // 刷新的几种状态
    private final static int RELEASE_TO_REFRESH = 3;
    private final static int PULL_TO_REFRESH = 2;
    final static int REFRESHING = 4;
    private final static int DONE = 1;
    /**
     * Always one of the four constants above; it starts as DONE in init.
     */
    int state;

    // 刷新动画
    private RotateAnimation flipAnimation, reverseAnimation;

    private boolean scrollToTopPending;
    private OnScrollListener scrollListener;
    private OnRefreshListener refreshListener;

    // 头布局
    private LayoutInflater inflater;
    private RelativeLayout headerView;  // 头布局
    private TextView headerTitle;   // 标题
    private ImageView headerArrow;  //箭头
    private ProgressBar headerProgress; // 进度
    private TextView lastUpdatedText;   // 最后更新的文本

    private int initialPaddingTop;  // 头布局初始填充高度
    private int headerHeight;   // 头布局总高度
    private int lastY;  // 开始下拉时的 Y 坐标

    private int scrollState;    // scrollState = 0 空闲 1 触摸滚动 2 惯性滚动
    /**
     * Position 1 is the first row below the header, so selecting it hides the header.
     */
    int initialSelection = 1;

    boolean touchStarted = false;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
    	 // 箭头动画, 指向上
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);

        // 箭头动画，指向下
        reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(250);
        reverseAnimation.setFillAfter(true);
        
        // 填充头布局
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated without attaching so that addHeaderView can place it as row 0.
        headerView = (RelativeLayout) inflater.inflate(LayoutRes.layoutId, this, false);
        headerTitle = (TextView) headerView.findViewById(Ids.headerTitle);
        headerArrow = (ImageView) headerView.findViewById(Ids.headerArrow);
        headerProgress = (ProgressBar) headerView.findViewById(Ids.headerProgress);
        lastUpdatedText = (TextView) headerView.findViewById(Ids.headerLastUpdated);
        headerArrow.setMinimumHeight(50);
        // 设置头布局点击事件
        headerView.setOnClickListener(new HeaderClickListener(this));
        initialPaddingTop = headerView.getPaddingTop();
        state = DONE;
        // 添加头布局
        addHeaderView(headerView);
        // setOnScrollListener is overridden to store the caller's listener, so this class must
        // register itself through super. Outside listeners are then called from onScroll and
        // onScrollStateChanged.
        super.setOnScrollListener(this);
        
        // 获得头布局总高度
        ViewGroup.LayoutParams p = headerView.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The header is not laid out yet, so it is measured by hand. With no fixed height it is
        // unbounded, giving its natural height, which then serves as the pull threshold.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        headerView.measure(childWidthSpec, childHeightSpec);
        headerHeight = headerView.getMeasuredHeight();
        Log.d(TAG, "mRefreshViewHeight=" + headerHeight);
    }
    
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setSelection(initialSelection); // 1 为了跳过头布局
    }
    
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        // 设置最后更新的日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = format.format(new Date());
        lastUpdatedText.setText("最近更新:" + date);
        setSelection(initialSelection); // 1 为了 跳过头布局 
    }
    
    public final void notifyRefresh() {
        Log.d(TAG, "onRefresh");
        if(refreshListener != null) {
        	refreshListener.onRefresh();
        }    
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    // 刷新结束，恢复并隐藏头布局
    public final void onRefreshComplete() {
        resetHeaderState();
        setSelection(initialSelection);
    }

    // 重置头布局高度
    private void resetHeaderPadding() {
        headerView.setPadding(headerView.getPaddingLeft(),
                initialPaddingTop, headerView.getPaddingRight(),
                headerView.getPaddingBottom());
    }

    // 重置头部状态
    private void resetHeaderState() {
        // Does nothing when already DONE, so repeated calls during scrolling do not restart the
        // arrow state.
        if (state != DONE) {
            state = DONE;
            resetHeaderPadding();

            // 设置头部的属性
            headerTitle.setText(StringRes.pullToRefreshLabel);
            headerArrow.setImageResource(DrawableRes.arrowDrawableId);
            headerArrow.clearAnimation();
            headerArrow.setVisibility(View.GONE);
            headerProgress.setVisibility(View.GONE);
        }
    }
    

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only during a touch-driven scroll can a pull change the header state. A
        // refresh in progress is never interrupted.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (state != REFRESHING) {
                if (firstVisibleItem == 0) {
                    headerArrow.setVisibility(View.VISIBLE);
                    // Needs 10 pixels past the full header height here. ACTION_UP uses the plain
                    // height, so a release near the edge can still refresh.
                    if ((headerView.getBottom() >= headerHeight + 10
                            || headerView.getTop() >= 0) && state != RELEASE_TO_REFRESH) {
                        headerTitle.setText(StringRes.releaseToRefreshLabel);
                        headerArrow.clearAnimation();
                        headerArrow.startAnimation(flipAnimation);
                        state = RELEASE_TO_REFRESH;
                        Log.d(TAG, "onScroll Enter RELEASE_TO_REFRESH state");
                    } else if ((headerView.getBottom() < headerHeight + 10)
                            && state != PULL_TO_REFRESH) {
                        headerTitle.setText(StringRes.pullToRefreshLabel);
                        // The arrow flips back only when coming from RELEASE_TO_REFRESH. A first
                        // pull from DONE shows it already pointing down.
                        if (state != DONE) {
                            headerArrow.clearAnimation();
                            headerArrow.startAnimation(reverseAnimation);
                        }
                        state = PULL_TO_REFRESH;
                        Log.d(TAG, "onScroll Enter PULL_TO_REFRESH state");
                    }
                } else {
                    headerArrow.setVisibility(View.GONE);
                    resetHeaderState();
                }
            }
        } else if (scrollState == SCROLL_STATE_FLING && firstVisibleItem == 0 && state != REFRESHING) {
                        setSelection(initialSelection);
                        scrollToTopPending = true;
        } else if (scrollToTopPending && scrollState == SCROLL_STATE_FLING) {
                setSelection(initialSelection);
        }
        
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (this.scrollState == SCROLL_STATE_IDLE) {
            scrollToTopPending = false;
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
    
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    // 侦听Touch事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch stops the fling re-snap done in onScroll.
        int y = (int) event.getY();
        scrollToTopPending = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start Y is recorded only when the header row is visible, so a pull measured
                // from lower in the list counts no distance.
                if (getFirstVisiblePosition() == 0 && !touchStarted) {
                    lastY = y;
                    touchStarted = true;
                }
                break;

            case MotionEvent.ACTION_UP:  
            	if(!isVerticalScrollBarEnabled()) {
            		setVerticalScrollBarEnabled(true);
            	}
                // A finger lifted in RELEASE_TO_REFRESH starts the refresh. Otherwise the header
                // is reset and hidden again.
                if (getFirstVisiblePosition() == 0 && state != REFRESHING) {
                    if ((headerView.getBottom() >= headerHeight || headerView.getTop() >= 0)
                            && state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        Log.d(TAG, "OnTouch Enter REFRESHING state");
                        startRefreshing();
                        notifyRefresh();
                    } else if (headerView.getBottom() < headerHeight || headerView.getTop() <= 0) {
                        resetHeaderState();
                        setSelection(initialSelection);
                    }
                }

                // Clearing these lets the next gesture record a fresh start Y.
                touchStarted = false;
                lastY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "move=" + headerView.getBottom() + "&lasty=" + lastY + "&y=" + y);
                if (getFirstVisiblePosition() == 0 && !touchStarted) {
                    lastY = y;
                    touchStarted = true;
                }

                if (state == RELEASE_TO_REFRESH && touchStarted) {
                    // 通过顶部填充实现头部随着手指移动而移动
                    int topPadding = ((int) event.getY() - lastY) / 3 - headerHeight;
                    if(topPadding >= 0) {
                    	Log.d(TAG, "RELEASE_TO_REFRESH topPadding = " + topPadding);
                    	 headerView.setPadding(headerView.getPaddingLeft(), topPadding,
                                 headerView.getPaddingRight(), headerView.getPaddingBottom());
                    }                   
                   
                }
                break;
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * Returns the top padding to its initial value and shows the progress bar instead of the
     * arrow. The state stays REFRESHING until resetHeaderState is called.
     */
    public final void startRefreshing() {
        resetHeaderPadding();

        headerArrow.setVisibility(View.GONE);
        headerArrow.setImageDrawable(null);
        headerProgress.setVisibility(View.VISIBLE);

        headerTitle.setText(StringRes.refreshingLabel);
        state = REFRESHING;
    }
    
}
