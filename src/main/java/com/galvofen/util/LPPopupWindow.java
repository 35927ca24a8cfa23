/*
 * Inflates a layout from an activity into a popup that either fills the screen or sits at set
 * coordinates. Showing is coordinated through PartnerApplication.currentPopupWindow: show waits
 * while another popup holds that slot and otherwise claims it. show runs init to inflate the
 * layout, wire listeners and size the window, then posts the actual showAtLocation. dismiss frees
 * the slot. reInit saves state through a callback, dismisses without notifying the dismiss
 * listener, and shows the popup again.
 */
package com.galvofen.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.ui.UserHomeActivity;

import java.util.HashMap;

public class LPPopupWindow extends PopupWindow {

    /**
     * With the full-screen type, init sizes the window and it is shown with no offset. With the
     * window type, it is placed at posX and posY. The one-argument constructor leaves the type at
     * 0, which is full screen.
     */
    public static final int POPUP_WINDOW_TYPE_FULL_SCREEN = 0;
    public static final int POPUP_WINDOW_TYPE_WINDOW = 1;

    private final Activity context;
    private int viewGroupId;
    private int layoutId;
    private int windowType;
    private int posX;
    private int posY;
    private HashMap<Integer, Object> listeners;
    public Bundle stateKeeper;
    private boolean reduceWindowSizeForTablets;
    private PopupWindow.OnDismissListener onDismissListener;
    private String infoTag;
    private int animStyle = R.style.pop_animation;
    private boolean isClosable=true;

    public LPPopupWindow(Activity context) {
        stateKeeper = new Bundle();
        listeners = new HashMap<Integer, Object>();
        reduceWindowSizeForTablets = true;
        this.context = context;
    }

    public LPPopupWindow(Activity context, int viewGroupId, int layoutId, int windowType, PopupWindow.OnDismissListener onDismissListener){
        super(context);
        stateKeeper = new Bundle();
        listeners = new HashMap<Integer, Object>();
        reduceWindowSizeForTablets = true;
        this.context = context;
        this.viewGroupId = viewGroupId;
        this.layoutId = layoutId;
        this.windowType = windowType;
        this.onDismissListener = onDismissListener;
        setOnDismissListener(onDismissListener);
    }

    private onConfigurationChanged onConfigurationChangedListener;
    public void addOnConfigurationChangedListener(onConfigurationChanged onConfigurationChangedListener){
        this.onConfigurationChangedListener = onConfigurationChangedListener;
    }

    private onSaveState onSaveStateListener;
    public void addOnSaveStateListener(onSaveState onSaveStateListener){
        this.onSaveStateListener = onSaveStateListener;
    }

    /**
     * A second listener for the same id replaces the first. Listeners are applied only in init, so
     * one added while the popup is showing takes effect at the next show or reInit.
     */
    public void addViewListener(int viewId, Object listener){
        listeners.put(viewId, listener);
    }

    /**
     * Click listeners go on any view with that id, and text watchers only on an EditText. A
     * missing view or any other listener type is ignored.
     */
    private void setListener(int viewId, Object listener){
        View view = getContentView().findViewById(viewId);
        if(view != null) {
            if (listener instanceof View.OnClickListener && view instanceof View) view.setOnClickListener((View.OnClickListener) listener);
            else if (listener instanceof TextWatcher && view instanceof EditText) ((EditText) view).addTextChangedListener((TextWatcher) listener);
        }
    }

    private void init(){
        if(windowType == POPUP_WINDOW_TYPE_FULL_SCREEN){
            int screenWidth = PartnerApplication.displayMetrics.widthPixels;
            int screenHeight = PartnerApplication.displayMetrics.heightPixels;
            // On tablets with reduction enabled, the window is the display size minus margins. For
            // example, a 1200 px wide display with a 100 px horizontal offset gives a width of
            // 1200 - 2*100 = 1000, and the height loses the vertical offset once. Otherwise the
            // height fills the parent, and the width becomes the full display width, because the
            // setWidth below runs after FILL_PARENT.
            if(PartnerApplication.isTablet && reduceWindowSizeForTablets){
                screenWidth -= PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.popup_window_horizontal_offset) * 2;
                screenHeight -= PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.popup_window_vertical_offset);
                setHeight(screenHeight);
            } else {
                setWidth(ViewGroup.LayoutParams.FILL_PARENT);
                setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            }
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) setAttachedInDecor(false);
            setWidth(screenWidth);
        }
        LinearLayout parent = context.findViewById(viewGroupId);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null parent, inflate attaches the layout to it and returns the parent itself.
        View view = inflater.inflate(layoutId, parent);
        setContentView(view);
        view.setPadding(0,0,0,PartnerApplication.getSoftButtonsBarSize(context,true));
        for(int key : listeners.keySet()) setListener(key, listeners.get(key));
        if(onConfigurationChangedListener!=null) onConfigurationChangedListener.onConfigurationChanged();
        // A popup that is not closable stays unfocusable. Phones get a transparent background;
        // tablets keep the default one.
        if(isClosable) setFocusable(true);
        if(!PartnerApplication.isTablet) setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setAnimationStyle(animStyle);
    }

    public interface onConfigurationChanged{
        public void onConfigurationChanged();
    }

    public interface onSaveState{
        public void onSaveState();
    }

    public void show(){
        show(false);
    }
    @Override
    public void dismiss(){
        // super.dismiss runs only while the activity is neither finishing nor destroyed and the
        // window is showing. The global slot and flag are cleared in every case, whether or not
        // this window held them.
        if(context != null) if(!context.isFinishing()) if(!context.isDestroyed()) if(isShowing()) super.dismiss();
        PartnerApplication.currentPopupWindow = null;
        PartnerApplication.popupWindowInProgress = false;
    }

    public void show(final boolean forced){
        // another popup is on screen: retry later
        if(PartnerApplication.currentPopupWindow != null && PartnerApplication.currentPopupWindow != this){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(forced);
                }
            }, 1000);
            return;
        }
        // Unless forced, a popup on a UserHomeActivity is skipped while UserHomeActivity.fragment
        // is null. forced does not bypass the one-second retry above.
        if(!isShowing() && (forced || !((context instanceof UserHomeActivity) && UserHomeActivity.fragment == null))){
            // The slot is claimed before the posted showAtLocation runs, so a show that arrives in
            // between already finds it taken and waits.
            PartnerApplication.popupWindowInProgress = true;
            PartnerApplication.currentPopupWindow = this;
            init();
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // On a UserHomeActivity the anchor is its profile_root view; elsewhere it
                        // is the content view. On tablets, full screen uses CENTER gravity, and
                        // the window type uses TOP with posX and posY. Phones pass gravity 0.
                        if (context != null)
                            if (windowType == POPUP_WINDOW_TYPE_FULL_SCREEN)
                                showAtLocation((View) ((context instanceof UserHomeActivity) ? UserHomeActivity.getInstance().findViewById(R.id.profile_root) : context.findViewById(android.R.id.content)), PartnerApplication.isTablet ? Gravity.CENTER : 0, 0, 0);
                            else
                                showAtLocation((View) ((context instanceof UserHomeActivity) ? UserHomeActivity.getInstance().findViewById(R.id.profile_root) : context.findViewById(android.R.id.content)), PartnerApplication.isTablet ? Gravity.TOP : 0, posX, posY);
                    } catch (Exception e){
                        e.printStackTrace();
                        // The slot is released only if it still points to this window, so a
                        // failure here cannot free a slot another popup has taken since.
                        if (PartnerApplication.currentPopupWindow == LPPopupWindow.this) {
                            PartnerApplication.currentPopupWindow = null;
                            PartnerApplication.popupWindowInProgress = false;
                        }
                    }
                }
            });
        }
    }

    public void reInit(){
        if(onSaveStateListener!=null) onSaveStateListener.onSaveState();
        // Clearing the dismiss listener keeps the caller's listener from firing on this internal
        // dismiss. dismiss also frees the global slot, so the non-forced show that follows can
        // claim it.
        setOnDismissListener(null);
        if(isShowing()) dismiss();
        setOnDismissListener(onDismissListener);
        show();
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setReduceWindowSize(boolean reduceWindowSize) {
        this.reduceWindowSizeForTablets = reduceWindowSize;
    }

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    public void setClosable(boolean closable) {
        isClosable = closable;
    }

    public String getInfoTag() {
        return infoTag;
    }

    public void setInfoTag(String infoTag) {
        this.infoTag = infoTag;
    }
}
