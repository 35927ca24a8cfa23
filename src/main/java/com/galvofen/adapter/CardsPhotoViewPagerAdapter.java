/*
 * Supplies the pages of a photo pager for one meeting's user. Each page inflates a photo view and
 * loads the 500-size image. For hidden photos of another user, a page also shows a request button,
 * a waiting marker or a denied marker, chosen by that user's hidden-photo status. Callers set the
 * meeting and photo list first, because instantiateItem returns null while the meeting or its user
 * data is missing. Touches on the request button raise preventClickPropagation on the enclosing
 * vertical pager. The request task writes a pending status into the shared user data, so pages
 * built later show it.
 */
package com.galvofen.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.models.Meeting;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.ui.BaseFragment;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.view.LPVerticalViewPager;
import com.galvofen.view.customviewpager.CustomViewPager;
import com.galvofen.view.customviewpager.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CardsPhotoViewPagerAdapter extends PagerAdapter {
	private final LayoutInflater mInflater;
	private Activity mContext;
	private List<Photo> mPhotos = new ArrayList<Photo>();
	private int photoStubResId;
	/**
	 * Computed once at class load from the screen width, as two columns with three 12 dp gaps;
	 * e.g. a 1080 px width at 3x density gives (1080 - 3*36) / 2 = 486 px.
	 */
	private static int avatarSize = (PartnerApplication.displayMetrics.widthPixels - PartnerApplication.getInstance().convertDPtoPX(12) * 3) / 2;
	private View root;
	private LatLng location;
	private Meeting meeting;
	private boolean isViewAlbumMode = false;
	public static int SHOW_MODE_NORMAL = 0;
	private int mode = SHOW_MODE_NORMAL;
	/**
	 * The fragment and pager are held weakly so the adapter does not keep them alive; each use of
	 * the pager checks get() for null first.
	 */
	private WeakReference<BaseFragment> parentFragment;
	public WeakReference<LPVerticalViewPager> parentPager;
	private int mapSize = PartnerApplication.displayMetrics.widthPixels;

	public CardsPhotoViewPagerAdapter(Activity activity, View root, BaseFragment fragment, LPVerticalViewPager parentPager, int mapSize) {
		mInflater = activity.getLayoutInflater();
		this.mContext = activity;
		this.root = root;
		this.parentFragment = new WeakReference<BaseFragment>(fragment);
		this.parentPager = new WeakReference<LPVerticalViewPager>(parentPager);
	}

	@Override
	public int getCount() {
		if (mPhotos != null) {
			return mPhotos.size();
		} else {
			return 0;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((CustomViewPager) container).removeView((View) object);
	}

	/**
	 * Replaces the contents of the adapter's own list rather than keeping the caller's list;
	 * neither this method nor addPhotos notifies the pager of the change.
	 */
	public void setPhotos(List<Photo> photos) {
		mPhotos.clear();
		mPhotos.addAll(photos);
	}

	public void clearPhotos() {
		if (mPhotos != null) {
			mPhotos.clear();
		}
	}

	public void addPhotos(List<Photo> photos) {
		mPhotos.addAll(photos);
	}

	public Photo getItem(int position) {
		if (position >= getCount()) {
			return null;
		} else {
			return mPhotos.get(position);
		}

	}
	/**
	 * Returns the live backing list, so changes made through it change the data the pages are
	 * built from.
	 */
	public List<Photo> getItems() {
		return mPhotos;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		LogUtil.v("cardsTag", "instantiateItem position:" + position + " container:" + container + " container:" + container.getChildCount());
		if (mPhotos != null && position < getCount() && meeting != null && meeting.getUserData()!=null) {
			final View itemView;
			// Inflated without a parent and added to the container below; the returned view is
			// also the key object that isViewFromObject compares and destroyItem removes.
			itemView = mInflater.inflate(R.layout.view_cards_user_photo, null);			
			final ImageView userPhotoView = (ImageView) itemView.findViewById(R.id.view_profile_user_photo);
			final Button requestPhoto = (Button) itemView.findViewById(R.id.request_photo_btn);
			final View requestPhotoWaitAnswer = itemView.findViewById(R.id.request_photo_waiting_answer);
			final View requestPhotoDenied = itemView.findViewById(R.id.request_photo_denied);
			requestPhoto.setVisibility(View.INVISIBLE);
			requestPhotoWaitAnswer.setVisibility(View.INVISIBLE);
			final Photo photo = mPhotos.get(position);
			String image = photo.getImage("500");
			requestPhoto.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true on ACTION_UP consumes the release so the button's own click
					// handling does not also fire, and performClick runs the listener once
					// instead; other actions return false and reach the button normally.
					if (CardsPhotoViewPagerAdapter.this.parentPager.get() != null){
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							parentPager.get().preventClickPropagation = true;
							// The flag raised on press is cleared after 200 ms, so it stays set
							// only briefly unless the release raises it again.
							new Handler().postDelayed(new Runnable() {
								
								@Override
								public void run() {
									if (parentPager.get() != null) {
										parentPager.get().preventClickPropagation = false;
									}
									
								}
							}, 200);
						}							
						if (event.getAction() == MotionEvent.ACTION_UP) {
							// This is set again on release and cleared when the request
							// completes.
							parentPager.get().preventClickPropagation = true;
							requestPhoto.performClick();
							return true;
						}						
					}
					return false;
				}
			});
			
			// Only hidden photos whose user data is not the own user data are gated. Status 2
			// swaps in the hidden image variant, 0 offers the request button, 1 shows the waiting
			// marker and 3 the denied marker; any other value keeps the plain image with no
			// marker.
			if (photo.isHidden() && !meeting.getUserData().isOwnUserData()) {
				final int hiddenPhotoStatus = meeting.getUserData().getHiddenPhotoStatus();
				if (hiddenPhotoStatus == 2){
					image = photo.getHiddenImage("500");
				}
				else if (hiddenPhotoStatus == 0) {
					requestPhoto.setVisibility(View.VISIBLE);
					requestPhoto.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							new LPAsyncTask<String, Void, PartnerResponse>(null) {
								@Override
								protected PartnerResponse doInBackground(String... params) {
									// Reads the adapter's meeting field when the task runs, so the
									// request goes to whichever meeting is set at click time.
									return PartnerApplication.getInstance().getAccountService().requestHiddenPhotos(meeting.getUserId());
								}
								
								@Override
								protected void onPostExecute(PartnerResponse result) {
									super.onPostExecute(result);
									// Only ERR_CODE_PROFILE_PHOTO_IS_ABSENT aborts with a toast. Any other result,
									// including other failures, falls through and marks the
									// request as pending.
									if (!result.ok && result.errno == PartnerResponse.ERR_CODE_PROFILE_PHOTO_IS_ABSENT){
										if (parentPager.get() != null) {
											parentPager.get().preventClickPropagation = false;
										}
										PartnerApplication.getInstance().showToast(PartnerApplication.getInstance().getString(R.string.err_internet_failed), Toast.LENGTH_LONG);											
										return;
									}
									// Writing status 1 to the shared user data makes pages
									// instantiated later show the waiting marker instead of the
									// button.
									meeting.getUserData().setHiddenPhotoStatus(1);
									requestPhotoWaitAnswer.setVisibility(View.VISIBLE);
									requestPhoto.setVisibility(View.GONE);
									// The marker was INVISIBLE until now, so it is redrawn and
									// laid out again at once.
									requestPhotoWaitAnswer.invalidate();
									requestPhotoWaitAnswer.requestLayout();
									// Ends the click suppression raised on release, 200 ms after
									// the result is shown.
									new Handler().postDelayed(new Runnable() {
										
										@Override
										public void run() {
											if (parentPager.get() != null) {
												parentPager.get().preventClickPropagation = false;
											}
											
										}
									}, 200);
								}
							}.execute();
							
						}
					});
				}
				else if (hiddenPhotoStatus == 1) {
					requestPhotoWaitAnswer.setVisibility(View.VISIBLE);
				}
				else if (hiddenPhotoStatus == 3) {
					requestPhotoDenied.setVisibility(View.VISIBLE);
				}
			}
			
			// The image is either the standard 500 variant or, for status 2, the hidden variant;
			// the moderation flag is taken from the photo.
			ImageLoaderHelper.getInstance()
					.loadAndDisplayImage(image, userPhotoView, 0, true, 300, null,null,5, photo.isModerated());
			container.addView(itemView);
			return itemView;
		} else {
			// Reached when the meeting or its user data is unset or the position is at or past the
			// list end; no view is added to the container then.
			LogUtil.e("cardsTag", "instantiateItem error:"+ this.meeting);
			return null;
		}

	}

	public void setPhotoStubResId(int photoStubResId) {
		this.photoStubResId = photoStubResId;
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	public void setMeeting(Meeting meeting) {
		this.meeting = meeting;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
