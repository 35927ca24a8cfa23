/*
 * Resolves data binding lookups for this module's layouts in three directions: from a layout
 * resource id and its inflated root view to a concrete binding instance, from a root view tag
 * string back to the layout resource id, and from a numeric binding-variable id to its name. A
 * layout resource id is first translated through a sparse table into a local index from 1 to 38. A
 * switch on that index checks the root view's tag before constructing the matching binding class.
 * The tags accepted by the switch are the keys of the inner string-to-layout map, so the
 * resource-id table, the switch and that map list the same 38 layouts. Both inner holder classes
 * keep their tables in static fields, filled when each holder is first used, and one dependency
 * mapper is reported to the caller alongside these tables.
 */
package com.galvofen.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.databinding.ActivityAccountSettingsBindingImpl;
import com.galvofen.app.databinding.ActivityBillingSettingsBindingImpl;
import com.galvofen.app.databinding.ActivityDeleteAccountBindingImpl;
import com.galvofen.app.databinding.ActivityDeleteAccountFreePremiumBindingImpl;
import com.galvofen.app.databinding.ActivityDeleteAccountOtherReasonBindingImpl;
import com.galvofen.app.databinding.ActivityDeleteAccountReasonBindingImpl;
import com.galvofen.app.databinding.ActivityMasterAgeBindingImpl;
import com.galvofen.app.databinding.ActivityMasterChooseAvatarBindingImpl;
import com.galvofen.app.databinding.ActivityMasterDescribeBindingImpl;
import com.galvofen.app.databinding.ActivityMasterDoneBindingImpl;
import com.galvofen.app.databinding.ActivityMasterLoginBindingImpl;
import com.galvofen.app.databinding.ActivityMasterNameBindingImpl;
import com.galvofen.app.databinding.ActivityMasterSlidesBindingImpl;
import com.galvofen.app.databinding.ActivityMasterStartBindingImpl;
import com.galvofen.app.databinding.ActivityNotificationBindingImpl;
import com.galvofen.app.databinding.ActivityRateAppBindingImpl;
import com.galvofen.app.databinding.ActivitySubscribeManagementBindingImpl;
import com.galvofen.app.databinding.ActivityTryVipAfterCloseBindingImpl;
import com.galvofen.app.databinding.ActivityTryVipBindingImpl;
import com.galvofen.app.databinding.ActivityUploadPhotoBindingImpl;
import com.galvofen.app.databinding.ActivityWebViewBindingImpl;
import com.galvofen.app.databinding.DialogFragmentTipsBindingImpl;
import com.galvofen.app.databinding.FragmentFeedNewBindingImpl;
import com.galvofen.app.databinding.FragmentHiddenProfileBindingImpl;
import com.galvofen.app.databinding.ItemViewAnonymousAvatarBindingImpl;
import com.galvofen.app.databinding.ItemViewFeedBindingImpl;
import com.galvofen.app.databinding.ItemViewFeedFooterBindingImpl;
import com.galvofen.app.databinding.MasterSlidePrivateBindingImpl;
import com.galvofen.app.databinding.MasterSlideReadyBindingImpl;
import com.galvofen.app.databinding.TipsSlide1BindingImpl;
import com.galvofen.app.databinding.TipsSlide2BindingImpl;
import com.galvofen.app.databinding.TipsSlide3BindingImpl;
import com.galvofen.app.databinding.TryVipAfterCloseSlideBindingImpl;
import com.galvofen.app.databinding.TryVipSlideBindingImpl;
import com.galvofen.app.databinding.ViewAgeItemBindingImpl;
import com.galvofen.app.databinding.ViewBaseToolbarWithBackBindingImpl;
import com.galvofen.app.databinding.ViewCustomToolbarWithBackBindingImpl;
import com.galvofen.app.databinding.ViewDeleteToolbarWithCloseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method overrides an abstract lookup of the data binding library's mapper base class.
 * All state is static and is written only inside static initializers, so instances hold no fields
 * of their own and any number of them give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes 1 through 38, one per bound layout, used only as switch labels and as values in
   * the resource-id table. They start at 1 because a miss in a SparseIntArray reads back as 0, and
   * the positive check in getDataBinder relies on 0 never being a real index. Adding a layout
   * means taking the next unused number here and adding matching entries to the table, the switch
   * and the tag map.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYBILLINGSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNTFREEPREMIUM = 4;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNTOTHERREASON = 5;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNTREASON = 6;

  private static final int LAYOUT_ACTIVITYMASTERAGE = 7;

  private static final int LAYOUT_ACTIVITYMASTERCHOOSEAVATAR = 8;

  private static final int LAYOUT_ACTIVITYMASTERDESCRIBE = 9;

  private static final int LAYOUT_ACTIVITYMASTERDONE = 10;

  private static final int LAYOUT_ACTIVITYMASTERLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMASTERNAME = 12;

  private static final int LAYOUT_ACTIVITYMASTERSLIDES = 13;

  private static final int LAYOUT_ACTIVITYMASTERSTART = 14;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 15;

  private static final int LAYOUT_ACTIVITYRATEAPP = 16;

  private static final int LAYOUT_ACTIVITYSUBSCRIBEMANAGEMENT = 17;

  private static final int LAYOUT_ACTIVITYTRYVIP = 18;

  private static final int LAYOUT_ACTIVITYTRYVIPAFTERCLOSE = 19;

  private static final int LAYOUT_ACTIVITYUPLOADPHOTO = 20;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 21;

  private static final int LAYOUT_DIALOGFRAGMENTTIPS = 22;

  private static final int LAYOUT_FRAGMENTFEEDNEW = 23;

  private static final int LAYOUT_FRAGMENTHIDDENPROFILE = 24;

  private static final int LAYOUT_ITEMVIEWANONYMOUSAVATAR = 25;

  private static final int LAYOUT_ITEMVIEWFEED = 26;

  private static final int LAYOUT_ITEMVIEWFEEDFOOTER = 27;

  private static final int LAYOUT_MASTERSLIDEPRIVATE = 28;

  private static final int LAYOUT_MASTERSLIDEREADY = 29;

  private static final int LAYOUT_TIPSSLIDE1 = 30;

  private static final int LAYOUT_TIPSSLIDE2 = 31;

  private static final int LAYOUT_TIPSSLIDE3 = 32;

  private static final int LAYOUT_TRYVIPAFTERCLOSESLIDE = 33;

  private static final int LAYOUT_TRYVIPSLIDE = 34;

  private static final int LAYOUT_VIEWAGEITEM = 35;

  private static final int LAYOUT_VIEWBASETOOLBARWITHBACK = 36;

  private static final int LAYOUT_VIEWCUSTOMTOOLBARWITHBACK = 37;

  private static final int LAYOUT_VIEWDELETETOOLBARWITHCLOSE = 38;

  /**
   * Maps each R.layout resource id to its local index. The initial capacity of 38 equals the
   * number of entries put below. Any id not put here reads back as 0 through get(int).
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each entry pairs a resource id with the constant of the same layout name. A mismatched pair
    // would route that layout to another case, whose tag comparison would then fail and throw
    // IllegalArgumentException rather than return a binding of the wrong class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_account_settings, LAYOUT_ACTIVITYACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_billing_settings, LAYOUT_ACTIVITYBILLINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_delete_account_free_premium, LAYOUT_ACTIVITYDELETEACCOUNTFREEPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_delete_account_other_reason, LAYOUT_ACTIVITYDELETEACCOUNTOTHERREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_delete_account_reason, LAYOUT_ACTIVITYDELETEACCOUNTREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_master_age, LAYOUT_ACTIVITYMASTERAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_master_choose_avatar, LAYOUT_ACTIVITYMASTERCHOOSEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_master_describe, LAYOUT_ACTIVITYMASTERDESCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_master_done, LAYOUT_ACTIVITYMASTERDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_master_login, LAYOUT_ACTIVITYMASTERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_master_name, LAYOUT_ACTIVITYMASTERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_master_slides, LAYOUT_ACTIVITYMASTERSLIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_master_start, LAYOUT_ACTIVITYMASTERSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_rate_app, LAYOUT_ACTIVITYRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_subscribe_management, LAYOUT_ACTIVITYSUBSCRIBEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_try_vip, LAYOUT_ACTIVITYTRYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_try_vip_after_close, LAYOUT_ACTIVITYTRYVIPAFTERCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_upload_photo, LAYOUT_ACTIVITYUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.dialog_fragment_tips, LAYOUT_DIALOGFRAGMENTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.fragment_feed_new, LAYOUT_FRAGMENTFEEDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.fragment_hidden_profile, LAYOUT_FRAGMENTHIDDENPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.item_view_anonymous_avatar, LAYOUT_ITEMVIEWANONYMOUSAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.item_view_feed, LAYOUT_ITEMVIEWFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.item_view_feed_footer, LAYOUT_ITEMVIEWFEEDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.master_slide_private, LAYOUT_MASTERSLIDEPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.master_slide_ready, LAYOUT_MASTERSLIDEREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.tips_slide1, LAYOUT_TIPSSLIDE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.tips_slide2, LAYOUT_TIPSSLIDE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.tips_slide3, LAYOUT_TIPSSLIDE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.try_vip_after_close_slide, LAYOUT_TRYVIPAFTERCLOSESLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.try_vip_slide, LAYOUT_TRYVIPSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.view_age_item, LAYOUT_VIEWAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.view_base_toolbar_with_back, LAYOUT_VIEWBASETOOLBARWITHBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.view_custom_toolbar_with_back, LAYOUT_VIEWCUSTOMTOOLBARWITHBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvofen.app.R.layout.view_delete_toolbar_with_close, LAYOUT_VIEWDELETETOOLBARWITHCLOSE);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id is turned into a local
   * index, the root's tag is compared with the exact string expected for that layout, and only
   * then is the matching binding class constructed. For example, the id of tips_slide2 reads back
   * as 31, so case LAYOUT_TIPSSLIDE2 is taken, and a tag equal to layout/tips_slide2_0 yields a
   * new TipsSlide2BindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0 from SparseIntArray.get, so a resource id absent from the table goes
    // straight to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check. For an unknown id the view is never read, so an
    // untagged view passed with a foreign layout id gets null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. Each case compares it through
      // String.equals on a literal, so a tag object that is not a String never matches and ends in
      // that case's exception.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is a hard error rather than a null result, since no
      // case can match its expected string against a missing tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so none falls through to the next
      // label. No default is needed because the index came from the table above, and each of its
      // 38 values has a label here.
      switch(localizedLayoutId) {
        // First of 38 cases that share one shape: an exact tag comparison, a constructor call on
        // success, and an IllegalArgumentException naming the layout on failure.
        case  LAYOUT_ACTIVITYACCOUNTSETTINGS: {
          // The tag must equal the layout path with the _0 suffix exactly. A tag naming this
          // layout with any other suffix is rejected by the throw below, like any other tag.
          if ("layout/activity_account_settings_0".equals(tag)) {
            // The component is handed to the binding constructor unchanged, together with the same
            // view whose tag was just checked.
            return new ActivityAccountSettingsBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag, so a mismatch
          // between a view and the layout id passed with it shows both sides.
          throw new IllegalArgumentException("The tag for activity_account_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLINGSETTINGS: {
          if ("layout/activity_billing_settings_0".equals(tag)) {
            return new ActivityBillingSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_billing_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        // Four layouts share the activity_delete_account prefix. Only the exact tag for index 4 is
        // accepted here, so a view tagged for index 3, 5 or 6 but passed with this layout id
        // throws.
        case  LAYOUT_ACTIVITYDELETEACCOUNTFREEPREMIUM: {
          if ("layout/activity_delete_account_free_premium_0".equals(tag)) {
            return new ActivityDeleteAccountFreePremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account_free_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNTOTHERREASON: {
          if ("layout/activity_delete_account_other_reason_0".equals(tag)) {
            return new ActivityDeleteAccountOtherReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account_other_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNTREASON: {
          if ("layout/activity_delete_account_reason_0".equals(tag)) {
            return new ActivityDeleteAccountReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTERAGE: {
          if ("layout/activity_master_age_0".equals(tag)) {
            return new ActivityMasterAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master_age is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTERCHOOSEAVATAR: {
          if ("layout/activity_master_choose_avatar_0".equals(tag)) {
            return new ActivityMasterChooseAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master_choose_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTERDESCRIBE: {
          if ("layout/activity_master_describe_0".equals(tag)) {
            return new ActivityMasterDescribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master_describe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTERDONE: {
          if ("layout/activity_master_done_0".equals(tag)) {
            return new ActivityMasterDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master_done is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTERLOGIN: {
          if ("layout/activity_master_login_0".equals(tag)) {
            return new ActivityMasterLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTERNAME: {
          if ("layout/activity_master_name_0".equals(tag)) {
            return new ActivityMasterNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTERSLIDES: {
          if ("layout/activity_master_slides_0".equals(tag)) {
            return new ActivityMasterSlidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master_slides is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASTERSTART: {
          if ("layout/activity_master_start_0".equals(tag)) {
            return new ActivityMasterStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_master_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATEAPP: {
          if ("layout/activity_rate_app_0".equals(tag)) {
            return new ActivityRateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rate_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIBEMANAGEMENT: {
          if ("layout/activity_subscribe_management_0".equals(tag)) {
            return new ActivitySubscribeManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscribe_management is invalid. Received: " + tag);
        }
        // activity_try_vip and activity_try_vip_after_close share a prefix, but equals compares
        // whole strings, so this case never accepts a view tagged for the longer name.
        case  LAYOUT_ACTIVITYTRYVIP: {
          if ("layout/activity_try_vip_0".equals(tag)) {
            return new ActivityTryVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_try_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRYVIPAFTERCLOSE: {
          if ("layout/activity_try_vip_after_close_0".equals(tag)) {
            return new ActivityTryVipAfterCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_try_vip_after_close is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADPHOTO: {
          if ("layout/activity_upload_photo_0".equals(tag)) {
            return new ActivityUploadPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Dialog, fragment, item, slide and toolbar layouts from here on follow the same
        // index-then-tag path as the activity layouts above. Nothing in this method depends on
        // what kind of container the view belongs to.
        case  LAYOUT_DIALOGFRAGMENTTIPS: {
          if ("layout/dialog_fragment_tips_0".equals(tag)) {
            return new DialogFragmentTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDNEW: {
          if ("layout/fragment_feed_new_0".equals(tag)) {
            return new FragmentFeedNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIDDENPROFILE: {
          if ("layout/fragment_hidden_profile_0".equals(tag)) {
            return new FragmentHiddenProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hidden_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWANONYMOUSAVATAR: {
          if ("layout/item_view_anonymous_avatar_0".equals(tag)) {
            return new ItemViewAnonymousAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_anonymous_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWFEED: {
          if ("layout/item_view_feed_0".equals(tag)) {
            return new ItemViewFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWFEEDFOOTER: {
          if ("layout/item_view_feed_footer_0".equals(tag)) {
            return new ItemViewFeedFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_feed_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_MASTERSLIDEPRIVATE: {
          if ("layout/master_slide_private_0".equals(tag)) {
            return new MasterSlidePrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for master_slide_private is invalid. Received: " + tag);
        }
        case  LAYOUT_MASTERSLIDEREADY: {
          if ("layout/master_slide_ready_0".equals(tag)) {
            return new MasterSlideReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for master_slide_ready is invalid. Received: " + tag);
        }
        // These three slide layouts differ only by a digit, so their tags do too. Case 30 accepts
        // only layout/tips_slide1_0, and a view carrying that tag but passed with the tips_slide2
        // id would throw under case 31.
        case  LAYOUT_TIPSSLIDE1: {
          if ("layout/tips_slide1_0".equals(tag)) {
            return new TipsSlide1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_slide1 is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPSSLIDE2: {
          if ("layout/tips_slide2_0".equals(tag)) {
            return new TipsSlide2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_slide2 is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPSSLIDE3: {
          if ("layout/tips_slide3_0".equals(tag)) {
            return new TipsSlide3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_slide3 is invalid. Received: " + tag);
        }
        case  LAYOUT_TRYVIPAFTERCLOSESLIDE: {
          if ("layout/try_vip_after_close_slide_0".equals(tag)) {
            return new TryVipAfterCloseSlideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for try_vip_after_close_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_TRYVIPSLIDE: {
          if ("layout/try_vip_slide_0".equals(tag)) {
            return new TryVipSlideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for try_vip_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAGEITEM: {
          if ("layout/view_age_item_0".equals(tag)) {
            return new ViewAgeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_age_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBASETOOLBARWITHBACK: {
          if ("layout/view_base_toolbar_with_back_0".equals(tag)) {
            return new ViewBaseToolbarWithBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_base_toolbar_with_back is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMTOOLBARWITHBACK: {
          if ("layout/view_custom_toolbar_with_back_0".equals(tag)) {
            return new ViewCustomToolbarWithBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_toolbar_with_back is invalid. Received: " + tag);
        }
        // Last case, index 38. The switch, the resource-id table and the tag map each hold 38
        // entries, and a new layout needs a matching entry in all three.
        case  LAYOUT_VIEWDELETETOOLBARWITHCLOSE: {
          if ("layout/view_delete_toolbar_with_close_0".equals(tag)) {
            return new ViewDeleteToolbarWithCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_delete_toolbar_with_close is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the table, because every known layout has either
    // returned or thrown inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views. For a known layout it resolves
   * the local index and requires a tag on the first view. No case here builds a binding from
   * several roots, so after those checks every path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before any lookup, which also keeps the views[0]
    // read below from failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as the single-view variant, with 0 marking an id outside this
    // module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for a known layout whose first root is untagged, matching the single-view
        // variant's message.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known layouts whose first root carries a tag also end here with null.
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to the layout resource id through the map in
   * InnerLayoutIdLookup. For example, layout/item_view_feed_0 yields R.layout.item_view_feed, and
   * passing that id to the single-view getDataBinder lands on case 26.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found value, both for this early return and for a miss below.
    if (tag == null) {
      return 0;
    }
    // Read as a boxed Integer so a missing key shows as null rather than a number. A miss, such as
    // a tag with a different suffix or an unknown name, becomes 0, and a hit is unboxed on return.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable from its numeric id through the table in InnerBrLookup. Ids 0 to 212
   * have names, and any other id, including a negative one, returns null because SparseArray.get
   * yields null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports the one other mapper this class defers to for layouts and variable ids outside its own
   * tables. A new instance is created on every call, in a list sized for that single element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the dependency has the same simple name as this class, so it cannot
    // be imported here without a clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. Java initializes a class on first access of its static field,
   * and here that happens only through convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 213 equals the number of keys from 0 to 212, one name each, with no gaps between
     * keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(213);

    static {
      // Key 0 holds _all, and the names after it follow in ascending character-code order. For
      // example, timeStamp at 186 comes before timestamp at 187 because uppercase letters sort
      // first, so placing a new name in order shifts the id of every name after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "aboutText");
      sKeys.put(2, "aboutUser");
      sKeys.put(3, "aboutUserSource");
      sKeys.put(4, "accountViewModel");
      sKeys.put(5, "achievements");
      sKeys.put(6, "age");
      sKeys.put(7, "ageFrom");
      sKeys.put(8, "ageTo");
      sKeys.put(9, "agesList");
      sKeys.put(10, "androidReferrerInstall");
      sKeys.put(11, "attach");
      sKeys.put(12, "attachType");
      sKeys.put(13, "avatar");
      sKeys.put(14, "avatarId");
      sKeys.put(15, "avatarModel");
      sKeys.put(16, "avatarUrl");
      sKeys.put(17, "avatars");
      sKeys.put(18, "awaitForHideOnServer");
      sKeys.put(19, "basePath");
      sKeys.put(20, "baseUrl");
      sKeys.put(21, "bigAvatar");
      sKeys.put(22, "bigSqAvatar");
      sKeys.put(23, "billingType");
      sKeys.put(24, "binding");
      sKeys.put(25, "birth");
      sKeys.put(26, "btnEnabled");
      sKeys.put(27, "buttonEnabled");
      sKeys.put(28, "chatMessages");
      sKeys.put(29, "counters");
      sKeys.put(30, "createdTimeStamp");
      sKeys.put(31, "createdTsStr");
      sKeys.put(32, "creditsBalance");
      sKeys.put(33, "crownVisible");
      sKeys.put(34, "data");
      sKeys.put(35, "dataJson");
      sKeys.put(36, "dataLoaded");
      sKeys.put(37, "dataVisible");
      sKeys.put(38, "deleteAccountFreePremiumViewModel");
      sKeys.put(39, "deleteAccountOtherReasonViewModel");
      sKeys.put(40, "deleteAccountReasonViewModel");
      sKeys.put(41, "deleteAccountViewModel");
      sKeys.put(42, "dislikesIn");
      sKeys.put(43, "dislikesOut");
      sKeys.put(44, "distance");
      sKeys.put(45, "event");
      sKeys.put(46, "eventDescription");
      sKeys.put(47, "eventItemList");
      sKeys.put(48, "events");
      sKeys.put(49, "expTime");
      sKeys.put(50, "expirationTimeStamp");
      sKeys.put(51, "expirationTs");
      sKeys.put(52, "favorite");
      sKeys.put(53, "forMeetEnabled");
      sKeys.put(54, "forMessagesEnabled");
      sKeys.put(55, "gender");
      sKeys.put(56, "giftUrl");
      sKeys.put(57, "hasCar");
      sKeys.put(58, "height");
      sKeys.put(59, "heightFrom");
      sKeys.put(60, "heightTo");
      sKeys.put(61, "hidden");
      sKeys.put(62, "hiddenFromAll");
      sKeys.put(63, "hiddenImage1024");
      sKeys.put(64, "hiddenImage640x480");
      sKeys.put(65, "hiddenPhotoStatus");
      sKeys.put(66, "hiddenPhotoStatusIn");
      sKeys.put(67, "hiddenPhotoStatusOut");
      sKeys.put(68, "hiddenUrl");
      sKeys.put(69, "hideOptionVisible");
      sKeys.put(70, "hiv");
      sKeys.put(71, "id");
      sKeys.put(72, "idfa");
      sKeys.put(73, "image1024");
      sKeys.put(74, "image640x480");
      sKeys.put(75, "inMessenger");
      sKeys.put(76, "inputReason");
      sKeys.put(77, "inviteCrown");
      sKeys.put(78, "iosReferrerInstall");
      sKeys.put(79, "isBackHidden");
      sKeys.put(80, "isKeyboardShown");
      sKeys.put(81, "isSelected");
      sKeys.put(82, "isVip");
      sKeys.put(83, "item");
      sKeys.put(84, "lastMessage");
      sKeys.put(85, "lastSendingTryTime");
      sKeys.put(86, "lastViewLabel");
      sKeys.put(87, "lastViewTime");
      sKeys.put(88, "lat");
      sKeys.put(89, "launchType");
      sKeys.put(90, "likesIn");
      sKeys.put(91, "likesOut");
      sKeys.put(92, "live");
      sKeys.put(93, "lng");
      sKeys.put(94, "loading");
      sKeys.put(95, "loadingStub");
      sKeys.put(96, "login");
      sKeys.put(97, "loginString");
      sKeys.put(98, "lookFor");
      sKeys.put(99, "mainPhotoUrl");
      sKeys.put(100, "marital");
      sKeys.put(101, "masterAgeViewModel");
      sKeys.put(102, "masterChooseAvatarViewModel");
      sKeys.put(103, "masterDescribeViewModel");
      sKeys.put(104, "masterDoneViewModel");
      sKeys.put(105, "masterLoginViewModel");
      sKeys.put(106, "masterNameViewModel");
      sKeys.put(107, "masterSlidesViewModel");
      sKeys.put(108, "masterStartViewModel");
      sKeys.put(109, "maxDistance");
      sKeys.put(110, "message");
      sKeys.put(111, "messageData");
      sKeys.put(112, "messagesIn");
      sKeys.put(113, "messagesOut");
      sKeys.put(114, "middleAvatar");
      sKeys.put(115, "mobilePushSettings");
      sKeys.put(116, "moderated");
      sKeys.put(117, "muid");
      sKeys.put(118, "name");
      sKeys.put(119, "needToClearAdapter");
      sKeys.put(120, "newLikesIn");
      sKeys.put(121, "newLikesMutual");
      sKeys.put(122, "newMessageCounter");
      sKeys.put(123, "newMessagesCount");
      sKeys.put(124, "nickName");
      sKeys.put(125, "notActive");
      sKeys.put(126, "notificationSettings");
      sKeys.put(127, "oneMonthPriceText");
      sKeys.put(128, "online");
      sKeys.put(129, "overScrollInProgress");
      sKeys.put(130, "paid");
      sKeys.put(131, "paidTillTs");
      sKeys.put(132, "parentFeed");
      sKeys.put(133, "partnerBeginning");
      sKeys.put(134, "partnerBodyHair");
      sKeys.put(135, "partnerBodyType");
      sKeys.put(136, "partnerCircumcised");
      sKeys.put(137, "partnerEthnicity");
      sKeys.put(138, "partnerHideOrientation");
      sKeys.put(139, "partnerInterestedMeet");
      sKeys.put(140, "partnerOpenTo");
      sKeys.put(141, "partnerOrientation");
      sKeys.put(142, "partnerSaferSex");
      sKeys.put(143, "partnerTattoos");
      sKeys.put(144, "partyAboutDescr");
      sKeys.put(145, "partyAboutList");
      sKeys.put(146, "password");
      sKeys.put(147, "photo");
      sKeys.put(148, "photoFirstMain");
      sKeys.put(149, "photoId");
      sKeys.put(150, "photoJson");
      sKeys.put(151, "photoSecond");
      sKeys.put(152, "photoSource");
      sKeys.put(153, "photoThird");
      sKeys.put(154, "photos");
      sKeys.put(155, "placeForMeet");
      sKeys.put(156, "position");
      sKeys.put(157, "previewUrl");
      sKeys.put(158, "priceText");
      sKeys.put(159, "rating");
      sKeys.put(160, "realPhotoExists");
      sKeys.put(161, "realPhotos");
      sKeys.put(162, "received");
      sKeys.put(163, "reloading");
      sKeys.put(164, "searchType");
      sKeys.put(165, "selected");
      sKeys.put(166, "selectedCard");
      sKeys.put(167, "selectedOption");
      sKeys.put(168, "send");
      sKeys.put(169, "sendInProgress");
      sKeys.put(170, "senderName");
      sKeys.put(171, "serverTs");
      sKeys.put(172, "sevenDaysPriceText");
      sKeys.put(173, "showRestrictions");
      sKeys.put(174, "sixMonthsPriceText");
      sKeys.put(175, "smileRatingIn");
      sKeys.put(176, "spotlightLat");
      sKeys.put(177, "spotlightLng");
      sKeys.put(178, "status");
      sKeys.put(179, "stickerId");
      sKeys.put(180, "stickerUrl");
      sKeys.put(181, "streamUrl");
      sKeys.put(182, "subsInfoText");
      sKeys.put(183, "templateUrl");
      sKeys.put(184, "text");
      sKeys.put(185, "time");
      sKeys.put(186, "timeStamp");
      sKeys.put(187, "timestamp");
      sKeys.put(188, "title");
      sKeys.put(189, "tribes");
      sKeys.put(190, "tryVipViewModel");
      sKeys.put(191, "type");
      sKeys.put(192, "uid");
      sKeys.put(193, "updatedTsStr");
      sKeys.put(194, "uploadPhotoViewModel");
      sKeys.put(195, "uri");
      sKeys.put(196, "url");
      sKeys.put(197, "userAge");
      sKeys.put(198, "userContactData");
      sKeys.put(199, "userData");
      sKeys.put(200, "userId");
      sKeys.put(201, "userIdFrom");
      sKeys.put(202, "userIdTo");
      sKeys.put(203, "userName");
      sKeys.put(204, "userSearch");
      sKeys.put(205, "versionText");
      sKeys.put(206, "videoId");
      sKeys.put(207, "viewModel");
      sKeys.put(208, "viewsTimestamp");
      sKeys.put(209, "vip");
      sKeys.put(210, "voted");
      sKeys.put(211, "wasShown");
      // Last entry, key 212, which is why the capacity above is 213.
      sKeys.put(212, "webViewViewModel");
    }
  }

  /**
   * Holder for the tag-to-resource map read by getLayoutId. Its keys are exactly the tag literals
   * compared in the single-view getDataBinder switch, so this map is the inverse of that check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap rather than a sparse array because the keys are strings. It holds 38 entries, one
     * for each local index.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key is layout/, then the layout name, then _0, and each value is the same R.layout id
      // used in INTERNAL_LAYOUT_ID_LOOKUP. So getLayoutId followed by getDataBinder on the
      // returned id reaches the case that accepts the same tag.
      sKeys.put("layout/activity_account_settings_0", com.galvofen.app.R.layout.activity_account_settings);
      sKeys.put("layout/activity_billing_settings_0", com.galvofen.app.R.layout.activity_billing_settings);
      sKeys.put("layout/activity_delete_account_0", com.galvofen.app.R.layout.activity_delete_account);
      sKeys.put("layout/activity_delete_account_free_premium_0", com.galvofen.app.R.layout.activity_delete_account_free_premium);
      sKeys.put("layout/activity_delete_account_other_reason_0", com.galvofen.app.R.layout.activity_delete_account_other_reason);
      sKeys.put("layout/activity_delete_account_reason_0", com.galvofen.app.R.layout.activity_delete_account_reason);
      sKeys.put("layout/activity_master_age_0", com.galvofen.app.R.layout.activity_master_age);
      sKeys.put("layout/activity_master_choose_avatar_0", com.galvofen.app.R.layout.activity_master_choose_avatar);
      sKeys.put("layout/activity_master_describe_0", com.galvofen.app.R.layout.activity_master_describe);
      sKeys.put("layout/activity_master_done_0", com.galvofen.app.R.layout.activity_master_done);
      sKeys.put("layout/activity_master_login_0", com.galvofen.app.R.layout.activity_master_login);
      sKeys.put("layout/activity_master_name_0", com.galvofen.app.R.layout.activity_master_name);
      sKeys.put("layout/activity_master_slides_0", com.galvofen.app.R.layout.activity_master_slides);
      sKeys.put("layout/activity_master_start_0", com.galvofen.app.R.layout.activity_master_start);
      sKeys.put("layout/activity_notification_0", com.galvofen.app.R.layout.activity_notification);
      sKeys.put("layout/activity_rate_app_0", com.galvofen.app.R.layout.activity_rate_app);
      sKeys.put("layout/activity_subscribe_management_0", com.galvofen.app.R.layout.activity_subscribe_management);
      sKeys.put("layout/activity_try_vip_0", com.galvofen.app.R.layout.activity_try_vip);
      sKeys.put("layout/activity_try_vip_after_close_0", com.galvofen.app.R.layout.activity_try_vip_after_close);
      sKeys.put("layout/activity_upload_photo_0", com.galvofen.app.R.layout.activity_upload_photo);
      sKeys.put("layout/activity_web_view_0", com.galvofen.app.R.layout.activity_web_view);
      sKeys.put("layout/dialog_fragment_tips_0", com.galvofen.app.R.layout.dialog_fragment_tips);
      sKeys.put("layout/fragment_feed_new_0", com.galvofen.app.R.layout.fragment_feed_new);
      sKeys.put("layout/fragment_hidden_profile_0", com.galvofen.app.R.layout.fragment_hidden_profile);
      sKeys.put("layout/item_view_anonymous_avatar_0", com.galvofen.app.R.layout.item_view_anonymous_avatar);
      sKeys.put("layout/item_view_feed_0", com.galvofen.app.R.layout.item_view_feed);
      sKeys.put("layout/item_view_feed_footer_0", com.galvofen.app.R.layout.item_view_feed_footer);
      sKeys.put("layout/master_slide_private_0", com.galvofen.app.R.layout.master_slide_private);
      sKeys.put("layout/master_slide_ready_0", com.galvofen.app.R.layout.master_slide_ready);
      sKeys.put("layout/tips_slide1_0", com.galvofen.app.R.layout.tips_slide1);
      sKeys.put("layout/tips_slide2_0", com.galvofen.app.R.layout.tips_slide2);
      sKeys.put("layout/tips_slide3_0", com.galvofen.app.R.layout.tips_slide3);
      sKeys.put("layout/try_vip_after_close_slide_0", com.galvofen.app.R.layout.try_vip_after_close_slide);
      sKeys.put("layout/try_vip_slide_0", com.galvofen.app.R.layout.try_vip_slide);
      sKeys.put("layout/view_age_item_0", com.galvofen.app.R.layout.view_age_item);
      sKeys.put("layout/view_base_toolbar_with_back_0", com.galvofen.app.R.layout.view_base_toolbar_with_back);
      sKeys.put("layout/view_custom_toolbar_with_back_0", com.galvofen.app.R.layout.view_custom_toolbar_with_back);
      sKeys.put("layout/view_delete_toolbar_with_close_0", com.galvofen.app.R.layout.view_delete_toolbar_with_close);
    }
  }
}
