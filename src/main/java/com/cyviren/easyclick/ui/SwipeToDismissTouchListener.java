package com.cyviren.easyclick.ui;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link View.OnTouchListener} that makes the list items in a {@link ListView} dismissable by
 * swiping them sideways. Items that were swiped away are reported through {@link DismissCallbacks}.
 */
public class SwipeToDismissTouchListener implements View.OnTouchListener {
	// Cached ViewConfiguration and system-wide constant values
	private int mSlop;
	private int mMinFlingVelocity;
	private int mMaxFlingVelocity;
	private long mAnimationTime;

	// Fixed properties
	ListView mListView;
	DismissCallbacks mCallbacks;
	private int mViewWidth = 1; // 1 and not 0 to prevent dividing by zero

	// Transient properties
	List<PendingDismissal> mPendingDismisses = new ArrayList<PendingDismissal>();
	int mDismissAnimationRefCount = 0;
	private float mDownX;
	private float mDownY;
	private boolean mSwiping;
	private VelocityTracker mVelocityTracker;
	int mDownPosition;
	private View mDownView;
	private boolean mPaused;

	private int mSwipingSlop;

	/**
	 * Constructs a new swipe-to-dismiss touch listener for the given list view.
	 * 
	 * @param listView The list view whose items should be dismissable.
	 * @param callbacks The callback to trigger when the user has indicated that she would like to
	 *            dismiss one or more list items.
	 */
	public SwipeToDismissTouchListener(ListView listView, DismissCallbacks callbacks) {
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		mSlop = vc.getScaledTouchSlop();
		// A fling must reach 16 times the platform's scaled minimum fling velocity. For example, a
		// scaled minimum of 50 px/s gives a threshold of 800 px/s.
		mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		mAnimationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		mListView = listView;
		mCallbacks = callbacks;
	}

	/**
	 * Enables or disables (pauses or resumes) watching for swipe-to-dismiss gestures.
	 * 
	 * @param enabled Whether or not to watch for gestures.
	 */
	public void setEnabled(boolean enabled) {
		mPaused = !enabled;
	}

	/**
	 * Returns an {@link AbsListView.OnScrollListener} to be added to the {@link ListView}.
	 * It pauses this {@link SwipeToDismissTouchListener} while the list view is being scrolled by touch.
	 * 
	 * @see SwipeToDismissTouchListener
	 */
	public AbsListView.OnScrollListener makeScrollListener() {
		return new ScrollStateListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		// The list reports width 0 before its first layout, so the width is read lazily on each
		// touch until it is at least 2.
		if (mViewWidth < 2) {
			mViewWidth = mListView.getWidth();
		}

		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			if (mPaused) {

				// Returning false leaves the touch to the list, so scrolling and clicks still work
				// while swiping is paused.
				return false;
			}

			// Find the child view that was touched (perform a hit test)
			Rect rect = new Rect();
			int childCount = mListView.getChildCount();
			int[] listViewCoordinates = new int[2];
			mListView.getLocationOnScreen(listViewCoordinates);
			// Raw coordinates are screen-based, but child hit rects are relative to the list, so
			// the list's screen offset is subtracted.
			int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
			int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
			View child;
			for (int i = 0; i < childCount; i++) {
				child = mListView.getChildAt(i);
				child.getHitRect(rect);
				if (rect.contains(x, y)) {
					mDownView = child;
					break;
				}
			}

			if (mDownView != null) {

				mDownX = motionEvent.getRawX();
				mDownY = motionEvent.getRawY();
				mDownPosition = mListView.getPositionForView(mDownView);
				// A refused position gets no velocity tracker. Later MOVE, UP and CANCEL events
				// then return early because the tracker is null.
				if (mCallbacks.canDismiss(mDownPosition)) {
					mVelocityTracker = VelocityTracker.obtain();
					mVelocityTracker.addMovement(motionEvent);
				} else {
					mDownView = null;
				}
			}
			// The down event is never consumed, so the list can still scroll or click if the
			// gesture turns out not to be a swipe.
			return false;
		}

		case MotionEvent.ACTION_CANCEL: {

			// A null tracker means no swipe-eligible gesture started with this down event.
			if (mVelocityTracker == null) {
				break;
			}

			if (mDownView != null && mSwiping) {
				// cancel
				mDownView.animate().translationX(0).alpha(1).setDuration(mAnimationTime).setListener(null);
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDownX = 0;
			mDownY = 0;
			mDownView = null;
			mDownPosition = AdapterView.INVALID_POSITION;
			mSwiping = false;
			break;
		}

		case MotionEvent.ACTION_UP: {

			if (mVelocityTracker == null) {

				break;
			}

			float deltaX = motionEvent.getRawX() - mDownX;
			mVelocityTracker.addMovement(motionEvent);
			// 1000 means the velocity is measured in pixels per second, the same unit as the fling
			// limits.
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			float velocityY = mVelocityTracker.getYVelocity();
			float absVelocityX = Math.abs(velocityX);
			float absVelocityY = Math.abs(velocityY);
			boolean dismiss = false;
			boolean dismissRight = false;
			// Dragging past half the width dismisses in the drag direction. For width 1080 that
			// means more than 540 px; this uses integer division.
			if (Math.abs(deltaX) > mViewWidth / 2 && mSwiping) {
				dismiss = true;
				dismissRight = deltaX > 0;
			} else if (mMinFlingVelocity <= absVelocityX && absVelocityX <= mMaxFlingVelocity && absVelocityY < absVelocityX && mSwiping) {
				// dismiss only if flinging in the same direction as dragging
				dismiss = (velocityX < 0) == (deltaX < 0);
				dismissRight = mVelocityTracker.getXVelocity() > 0;
			}
			// The position may already be INVALID_POSITION because DismissEndListener resets it
			// when a batch completes.
			if (dismiss && mDownPosition != AdapterView.INVALID_POSITION) {

				// dismiss
				final View downView = mDownView; // mDownView gets null'd before animation ends
				final int downPosition = mDownPosition;
				// The count rises before the slide starts and only falls when the later height
				// collapse ends. Callbacks therefore wait for every running dismissal.
				++mDismissAnimationRefCount;
				mDownView.animate().translationX(dismissRight ? mViewWidth : -mViewWidth).alpha(0).setDuration(mAnimationTime)
						.setListener(new DismissAnimationListener(this, downView, downPosition));
			} else {

				// cancel
				mDownView.animate().translationX(0).alpha(1).setDuration(mAnimationTime).setListener(null);
			}
			// All per-gesture state is cleared so the next ACTION_DOWN starts fresh.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDownX = 0;
			mDownY = 0;
			mDownView = null;
			mDownPosition = AdapterView.INVALID_POSITION;
			mSwiping = false;
			break;
		}

		case MotionEvent.ACTION_MOVE: {

			if (mVelocityTracker == null || mPaused) {
				break;
			}

			mVelocityTracker.addMovement(motionEvent);
			float deltaX = motionEvent.getRawX() - mDownX;
			float deltaY = motionEvent.getRawY() - mDownY;
			// A swipe starts once horizontal travel exceeds the slop and vertical travel is under
			// half of it. For example, with slop 16 and deltaX 40, deltaY must be below 20.
			if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {

				mSwiping = true;
				// The slop's sign is kept so the translation starts at zero instead of jumping by
				// the slop distance.
				mSwipingSlop = (deltaX > 0 ? mSlop : -mSlop);
				// This stops parents from taking over the gesture once it is a horizontal swipe.
				mListView.requestDisallowInterceptTouchEvent(true);

				// Cancel ListView's touch (un-highlighting the item)
				MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
				// The list gets a cancel that keeps the pointer index bits, which clears its
				// pressed or highlighted item.
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				mListView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}

			if (mSwiping) {

				mDownView.setTranslationX(deltaX - mSwipingSlop);
				// Alpha reaches 0 at half the width. For example, a drag of a quarter width gives
				// alpha 0.5.
				mDownView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / mViewWidth)));
				// The move is consumed so the list does not scroll during the swipe.
				return true;
			}
			break;
		}
		}
		return false;
	}

	/**
	 * Common routine to perform the actual dismissal of an item once the user
	 * has indicated they wish to do that.
	 * 
	 * @param dismissView The child view of the {@link ListView} being dismissed.
	 * @param dismissPosition The adapter position of the child.
	 */
	final void performDismiss(final View dismissView, final int dismissPosition) {

		// Animate the dismissed list item to zero-height and fire the dismiss callback when
		// all dismissed list item animations have completed. This triggers layout on each animation
		// frame.

		final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
		final int originalHeight = dismissView.getHeight();

		// The collapse goes from the current height down to 1, with one frame of layout per
		// update.
		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(mAnimationTime);

		animator.addListener(new DismissEndListener(this, originalHeight));

		animator.addUpdateListener(new HeightUpdateListener(this, lp, dismissView));

		// The dismissal is queued here and reported only when the last running dismiss animation
		// ends.
		mPendingDismisses.add(new PendingDismissal(this, dismissPosition, dismissView));
		animator.start();

	}

}
