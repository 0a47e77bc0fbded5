/*
 * Touch events drive the header through four states (done, pull, release, refreshing), and the
 * header is shown or hidden by moving its content's top padding between minus its measured height
 * and zero; the host ends a refresh by calling onRefreshComplete. The footer keeps its own flags:
 * loadMore sets loading, and onLoadMoreComplete or onNoMoreData clear it, so no second page is
 * asked for while one is pending. The list is its own scroll listener, registered in the
 * constructor.
 */
package rocket.vehiclemgr.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import fji.feop.fdsnvs.R;

/**
 * ListView with pull-to-refresh (one header row, so list positions start at 1) and a load-more
 * footer. Pulling the header fully down and letting go asks the OnRefreshListener to refresh;
 * reaching the footer (or tapping it) asks the OnLoadListener for the next page.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
	private static final int STATE_DONE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private final View header;
	private final View headerContent;
	private final ImageView arrowView;
	private final ProgressBar headerProgress;
	private final TextView tipsView;
	private final TextView lastUpdatedView;
	private final View footer;
	private final TextView loadMoreView;
	private final ProgressBar footerProgress;
	private final int headerHeight;

	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;
	private boolean canRefresh = false;
	private boolean canLoadMore = false;
	private boolean autoLoadMore = false;
	private boolean loading = false;
	private boolean noMoreData = false;
	private int state = STATE_DONE;
	private float startY = -1;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.list_header_refresh, null);
		headerContent = header.findViewById(R.id.head_contentLayout);
		arrowView = (ImageView) header.findViewById(R.id.head_arrowImageView);
		headerProgress = (ProgressBar) header.findViewById(R.id.head_progressBar);
		tipsView = (TextView) header.findViewById(R.id.head_tipsTextView);
		lastUpdatedView = (TextView) header.findViewById(R.id.head_lastUpdatedTextView);
		// Both measure specs of 0 mean unspecified, so the content gets its natural height before
		// any layout pass; that height is what the negative padding uses to hide the header
		// completely.
		headerContent.measure(0, 0);
		headerHeight = headerContent.getMeasuredHeight();
		setHeaderPadding(-headerHeight);
		// The header is row 0, so getFirstVisiblePosition() == 0 later means the list is scrolled
		// to its top.
		addHeaderView(header, null, false);

		footer = inflater.inflate(R.layout.list_footer_load_more, null);
		loadMoreView = (TextView) footer.findViewById(R.id.load_more);
		footerProgress = (ProgressBar) footer.findViewById(R.id.pull_to_refresh_progress);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footer, null, false);
		// The footer is always in the adapter but stays hidden until paging is switched on.
		footer.setVisibility(View.GONE);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		// Giving a listener switches refresh on; setCanRefresh(false) can switch it off again.
		canRefresh = true;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
		setCanLoadMore(true);
	}

	public void setCanRefresh(boolean can) {
		canRefresh = can;
	}

	public void setCanLoadMore(boolean can) {
		canLoadMore = can;
		// Switching paging on again clears noMoreData, so a list that has been reset can page once
		// more; the loading flag is left as it was.
		noMoreData = false;
		footer.setVisibility(can ? View.VISIBLE : View.GONE);
		showFooter(false);
	}

	public void setAutoLoadMore(boolean auto) {
		autoLoadMore = auto;
	}

	public void onRefreshComplete() {
		// The state is reset before updateHeader, so its default branch hides the header again.
		state = STATE_DONE;
		lastUpdatedView.setText(getContext().getString(R.string.list_last_updated,
				DateFormat.getTimeInstance().format(new Date())));
		updateHeader();
	}

	public void onLoadMoreComplete() {
		loading = false;
		showFooter(false);
	}

	public void onNoMoreData() {
		loading = false;
		noMoreData = true;
		footerProgress.setVisibility(View.GONE);
		loadMoreView.setText(R.string.list_no_more);
	}

	public void stopLoadMore() {
		onLoadMoreComplete();
	}

	private void loadMore() {
		// Each of these cases makes a scroll or a tap on the footer do nothing.
		if (!canLoadMore || loading || noMoreData || loadListener == null)
			return;
		loading = true;
		showFooter(true);
		loadListener.onLoad();
	}

	private void showFooter(boolean busy) {
		footerProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
		loadMoreView.setText(busy ? R.string.list_loading : R.string.list_load_more);
	}

	private void setHeaderPadding(int top) {
		headerContent.setPadding(0, top, 0, 0);
	}

	/**
	 * Pull and release leave the padding to onTouchEvent; refreshing pins the header fully open,
	 * and done hides it.
	 */
	private void updateHeader() {
		arrowView.setVisibility(state == STATE_PULL || state == STATE_RELEASE ? View.VISIBLE : View.GONE);
		headerProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		switch (state) {
			case STATE_PULL:
				tipsView.setText(R.string.list_pull_to_refresh);
				break;
			case STATE_RELEASE:
				tipsView.setText(R.string.list_release_to_refresh);
				break;
			case STATE_REFRESHING:
				tipsView.setText(R.string.list_refreshing);
				setHeaderPadding(0);
				break;
			default:
				tipsView.setText(R.string.list_pull_to_refresh);
				setHeaderPadding(-headerHeight);
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a refresh runs, gestures go straight to the list, so the pinned header is not
		// moved.
		if (canRefresh && refreshListener != null && state != STATE_REFRESHING) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A press starts tracking only when the header row is on screen; -1 means no
					// start point.
					startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
					break;
				case MotionEvent.ACTION_MOVE:
					// A drag that began lower in the list starts tracking once scrolling brings
					// row 0 into view.
					if (startY < 0 && getFirstVisiblePosition() == 0)
						startY = event.getY();
					if (startY >= 0) {
						// Halving the finger travel gives the pull resistance. For example, with
						// headerHeight 60, a travel of 150 gives pulled 75, so the state is
						// release and the padding is 15; a travel of 80 gives 40, so the state is
						// pull and the padding is -20. A pulled value of zero or less leaves the
						// last state and padding as they were.
						int pulled = (int) (event.getY() - startY) / 2;
						if (pulled > 0) {
							state = pulled >= headerHeight ? STATE_RELEASE : STATE_PULL;
							updateHeader();
							setHeaderPadding(pulled - headerHeight);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					startY = -1;
					// Only a pull that reached the full header height starts a refresh; a shorter
					// pull snaps back to hidden.
					if (state == STATE_RELEASE) {
						state = STATE_REFRESHING;
						updateHeader();
						refreshListener.onRefresh();
					} else if (state == STATE_PULL) {
						state = STATE_DONE;
						updateHeader();
					}
					break;
			}
		}
		// The event is always passed on, so normal list scrolling keeps working during a pull.
		return super.onTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount() includes the header and the footer, so the last position is the footer row.
		if (autoLoadMore && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
			loadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
