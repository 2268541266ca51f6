/*
 * Maps Android layout resource ids and root-view tags to the binding class for each of the app's
 * data-bound layouts, as an AndroidX DataBinderMapper. A resource id is first turned into a small
 * local number through a static SparseIntArray, and a switch on that number picks the binding
 * constructor. Before building anything, the root view's tag must match the expected tag string.
 * Two nested holder classes give the reverse mappings: tag string to resource id, and
 * binding-variable id to variable name. The base-adapters mapper is reported as the single
 * dependency. Adding a layout means updating the constant, the lookup put, the switch case(s) and
 * the tag map together.
 */
package com.norbevia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbevia.app.databinding.ActivityAddcommunityBindingImpl;
import com.norbevia.app.databinding.ActivityAddmetricBindingImpl;
import com.norbevia.app.databinding.ActivityAlbumBindingImpl;
import com.norbevia.app.databinding.ActivityAppAgreementBindingImpl;
import com.norbevia.app.databinding.ActivityChangepasswordBindingImpl;
import com.norbevia.app.databinding.ActivityClientActionsBindingImpl;
import com.norbevia.app.databinding.ActivityClientdisplayBindingImpl;
import com.norbevia.app.databinding.ActivityCoachdataBindingImpl;
import com.norbevia.app.databinding.ActivityCoachmessagelistBindingImpl;
import com.norbevia.app.databinding.ActivityCoachprogressBindingImpl;
import com.norbevia.app.databinding.ActivityCommunityBindingImpl;
import com.norbevia.app.databinding.ActivityCommunityCommentsBindingImpl;
import com.norbevia.app.databinding.ActivityCompleteBindingImpl;
import com.norbevia.app.databinding.ActivityConnectedAppsBindingImpl;
import com.norbevia.app.databinding.ActivityExercisedetailBindingImpl;
import com.norbevia.app.databinding.ActivityExercisegrouplistBindingImpl;
import com.norbevia.app.databinding.ActivityLoginBindingImpl;
import com.norbevia.app.databinding.ActivityMainBindingImpl;
import com.norbevia.app.databinding.ActivityManageClientTasksBindingImpl;
import com.norbevia.app.databinding.ActivityManageUserCommunityBindingImpl;
import com.norbevia.app.databinding.ActivityMentionsReactionsBindingImpl;
import com.norbevia.app.databinding.ActivityMetricBindingImpl;
import com.norbevia.app.databinding.ActivityNotificationManagerBindingImpl;
import com.norbevia.app.databinding.ActivityNutritionBindingImpl;
import com.norbevia.app.databinding.ActivityPhotoBrowseBindingImpl;
import com.norbevia.app.databinding.ActivityPhotoCompareBindingImpl;
import com.norbevia.app.databinding.ActivityPhotoCompareBindingLandImpl;
import com.norbevia.app.databinding.ActivityProfileBindingImpl;
import com.norbevia.app.databinding.ActivityProgressBindingImpl;
import com.norbevia.app.databinding.ActivityProgresshistoryBindingImpl;
import com.norbevia.app.databinding.ActivityReminderBindingImpl;
import com.norbevia.app.databinding.ActivityReportPostBindingImpl;
import com.norbevia.app.databinding.ActivityResetpasswordBindingImpl;
import com.norbevia.app.databinding.ActivityResourcedisplayBindingImpl;
import com.norbevia.app.databinding.ActivityResourcelistBindingImpl;
import com.norbevia.app.databinding.ActivitySplashscreenBindingImpl;
import com.norbevia.app.databinding.ActivityViewerImageBindingImpl;
import com.norbevia.app.databinding.ActivityViewerPdfBindingImpl;
import com.norbevia.app.databinding.ActivityViewerVideoBindingImpl;
import com.norbevia.app.databinding.ActivityWarningBindingImpl;
import com.norbevia.app.databinding.ActivityWorkoutlistBindingImpl;
import com.norbevia.app.databinding.CarouselIndicatorViewBindingImpl;
import com.norbevia.app.databinding.CommunityCommentContainerBindingImpl;
import com.norbevia.app.databinding.FragmentAlbumlistBindingImpl;
import com.norbevia.app.databinding.FragmentClientcomplianceBindingImpl;
import com.norbevia.app.databinding.FragmentClientdataBindingImpl;
import com.norbevia.app.databinding.FragmentClientgroupedBindingImpl;
import com.norbevia.app.databinding.FragmentClientmessagelistBindingImpl;
import com.norbevia.app.databinding.FragmentClientprogressBindingImpl;
import com.norbevia.app.databinding.FragmentCommunitieslistBindingImpl;
import com.norbevia.app.databinding.FragmentConversationlistBindingImpl;
import com.norbevia.app.databinding.FragmentDataBindingImpl;
import com.norbevia.app.databinding.FragmentMessagelistBindingImpl;
import com.norbevia.app.databinding.FragmentMetriclistBindingImpl;
import com.norbevia.app.databinding.FragmentPhotoBrowseBindingImpl;
import com.norbevia.app.databinding.FragmentProgressBindingImpl;
import com.norbevia.app.databinding.FragmentResourcesBindingImpl;
import com.norbevia.app.databinding.FragmentTasklistBindingImpl;
import com.norbevia.app.databinding.GifContainerBindingImpl;
import com.norbevia.app.databinding.IncludeContextualBottomsheetBindingImpl;
import com.norbevia.app.databinding.IncludeImagepickerBindingImpl;
import com.norbevia.app.databinding.IncludeProfileBindingImpl;
import com.norbevia.app.databinding.ItemCommunityPostResourceBindingImpl;
import com.norbevia.app.databinding.ItemNutritionFoodLogBindingImpl;
import com.norbevia.app.databinding.MacrosDiagramViewBindingImpl;
import com.norbevia.app.databinding.MacrosItemDiagramBindingImpl;
import com.norbevia.app.databinding.MacrosItemSeparatorBindingImpl;
import com.norbevia.app.databinding.MenuBodyBindingImpl;
import com.norbevia.app.databinding.NavHeaderBindingImpl;
import com.norbevia.app.databinding.NutritionFoodlogFragmentBindingImpl;
import com.norbevia.app.databinding.NutritionMacrosFragmentBindingImpl;
import com.norbevia.app.databinding.PostDetailsBindingImpl;
import com.norbevia.app.databinding.PublishPostBindingImpl;
import com.norbevia.app.databinding.ViewCalendarBindingImpl;
import com.norbevia.app.databinding.ViewDatesBindingImpl;
import com.norbevia.app.databinding.ViewLabelDatesBindingImpl;
import com.norbevia.app.databinding.ViewSimplifiedDatesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup table is static and filled once during class
 * initialisation, so all instances share the same tables and the methods only read them. Callers
 * get null back for layouts this mapper does not know, and an exception for a known layout whose
 * view carries the wrong or no tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold;
   * getDataBinder treats 0 as "not one of ours", so no real layout may ever be given 0. The
   * numbers must stay distinct, since each is used as a switch case label and duplicate labels do
   * not compile.
   */
  private static final int LAYOUT_ACTIVITYADDCOMMUNITY = 1;

  private static final int LAYOUT_ACTIVITYADDMETRIC = 2;

  private static final int LAYOUT_ACTIVITYALBUM = 3;

  private static final int LAYOUT_ACTIVITYAPPAGREEMENT = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYCLIENTACTIONS = 6;

  private static final int LAYOUT_ACTIVITYCLIENTDISPLAY = 7;

  private static final int LAYOUT_ACTIVITYCOACHDATA = 8;

  private static final int LAYOUT_ACTIVITYCOACHMESSAGELIST = 9;

  private static final int LAYOUT_ACTIVITYCOACHPROGRESS = 10;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 11;

  private static final int LAYOUT_ACTIVITYCOMMUNITYCOMMENTS = 12;

  private static final int LAYOUT_ACTIVITYCOMPLETE = 13;

  private static final int LAYOUT_ACTIVITYCONNECTEDAPPS = 14;

  private static final int LAYOUT_ACTIVITYEXERCISEDETAIL = 15;

  private static final int LAYOUT_ACTIVITYEXERCISEGROUPLIST = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  private static final int LAYOUT_ACTIVITYMAIN = 18;

  private static final int LAYOUT_ACTIVITYMANAGECLIENTTASKS = 19;

  private static final int LAYOUT_ACTIVITYMANAGEUSERCOMMUNITY = 20;

  private static final int LAYOUT_ACTIVITYMENTIONSREACTIONS = 21;

  private static final int LAYOUT_ACTIVITYMETRIC = 22;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONMANAGER = 23;

  private static final int LAYOUT_ACTIVITYNUTRITION = 24;

  private static final int LAYOUT_ACTIVITYPHOTOBROWSE = 25;

  /**
   * One local id serves both the default and the landscape variant of this layout, because both
   * share a single resource id; the switch case tells them apart by the view's tag rather than by
   * the id.
   */
  private static final int LAYOUT_ACTIVITYPHOTOCOMPARE = 26;

  private static final int LAYOUT_ACTIVITYPROFILE = 27;

  private static final int LAYOUT_ACTIVITYPROGRESS = 28;

  private static final int LAYOUT_ACTIVITYPROGRESSHISTORY = 29;

  private static final int LAYOUT_ACTIVITYREMINDER = 30;

  private static final int LAYOUT_ACTIVITYREPORTPOST = 31;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 32;

  private static final int LAYOUT_ACTIVITYRESOURCEDISPLAY = 33;

  private static final int LAYOUT_ACTIVITYRESOURCELIST = 34;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 35;

  private static final int LAYOUT_ACTIVITYVIEWERIMAGE = 36;

  private static final int LAYOUT_ACTIVITYVIEWERPDF = 37;

  private static final int LAYOUT_ACTIVITYVIEWERVIDEO = 38;

  private static final int LAYOUT_ACTIVITYWARNING = 39;

  private static final int LAYOUT_ACTIVITYWORKOUTLIST = 40;

  private static final int LAYOUT_CAROUSELINDICATORVIEW = 41;

  private static final int LAYOUT_COMMUNITYCOMMENTCONTAINER = 42;

  private static final int LAYOUT_FRAGMENTALBUMLIST = 43;

  private static final int LAYOUT_FRAGMENTCLIENTCOMPLIANCE = 44;

  private static final int LAYOUT_FRAGMENTCLIENTDATA = 45;

  private static final int LAYOUT_FRAGMENTCLIENTGROUPED = 46;

  private static final int LAYOUT_FRAGMENTCLIENTMESSAGELIST = 47;

  private static final int LAYOUT_FRAGMENTCLIENTPROGRESS = 48;

  private static final int LAYOUT_FRAGMENTCOMMUNITIESLIST = 49;

  private static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 50;

  private static final int LAYOUT_FRAGMENTDATA = 51;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 52;

  private static final int LAYOUT_FRAGMENTMETRICLIST = 53;

  private static final int LAYOUT_FRAGMENTPHOTOBROWSE = 54;

  private static final int LAYOUT_FRAGMENTPROGRESS = 55;

  private static final int LAYOUT_FRAGMENTRESOURCES = 56;

  private static final int LAYOUT_FRAGMENTTASKLIST = 57;

  private static final int LAYOUT_GIFCONTAINER = 58;

  /**
   * One of only two layouts whose binding constructor takes a View array; this id is handled by
   * both getDataBinder overloads, while every other id is handled only by the single-view
   * overload.
   */
  private static final int LAYOUT_INCLUDECONTEXTUALBOTTOMSHEET = 59;

  /**
   * Like the bottom-sheet id above, this id appears in both the single-view and the View-array
   * switches, so a change to its binding constructor affects both paths.
   */
  private static final int LAYOUT_INCLUDEIMAGEPICKER = 60;

  private static final int LAYOUT_INCLUDEPROFILE = 61;

  private static final int LAYOUT_ITEMCOMMUNITYPOSTRESOURCE = 62;

  private static final int LAYOUT_ITEMNUTRITIONFOODLOG = 63;

  private static final int LAYOUT_MACROSDIAGRAMVIEW = 64;

  private static final int LAYOUT_MACROSITEMDIAGRAM = 65;

  private static final int LAYOUT_MACROSITEMSEPARATOR = 66;

  private static final int LAYOUT_MENUBODY = 67;

  private static final int LAYOUT_NAVHEADER = 68;

  private static final int LAYOUT_NUTRITIONFOODLOGFRAGMENT = 69;

  private static final int LAYOUT_NUTRITIONMACROSFRAGMENT = 70;

  private static final int LAYOUT_POSTDETAILS = 71;

  private static final int LAYOUT_PUBLISHPOST = 72;

  private static final int LAYOUT_VIEWCALENDAR = 73;

  private static final int LAYOUT_VIEWDATES = 74;

  private static final int LAYOUT_VIEWLABELDATES = 75;

  /**
   * The highest local id equals the number of distinct layouts, 76, which is also the initial
   * capacity given to the SparseIntArray below; adding a layout means taking 77 and updating that
   * capacity alongside the new put and switch case.
   */
  private static final int LAYOUT_VIEWSIMPLIFIEDDATES = 76;

  /**
   * Translates a resource id from R.layout into the dense 1..76 range used by the switch in both
   * getDataBinder overloads; sized to its exact entry count so the array never grows while the
   * static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Runs once when the class is initialised, before any method can read the table; keys are the
    // resource ids, values the local constants. A resource id with no put here yields 0 from get,
    // so getDataBinder returns null for it even if a switch case existed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addcommunity, LAYOUT_ACTIVITYADDCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addmetric, LAYOUT_ACTIVITYADDMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_agreement, LAYOUT_ACTIVITYAPPAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changepassword, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_actions, LAYOUT_ACTIVITYCLIENTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clientdisplay, LAYOUT_ACTIVITYCLIENTDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coachdata, LAYOUT_ACTIVITYCOACHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coachmessagelist, LAYOUT_ACTIVITYCOACHMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coachprogress, LAYOUT_ACTIVITYCOACHPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community, LAYOUT_ACTIVITYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_comments, LAYOUT_ACTIVITYCOMMUNITYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete, LAYOUT_ACTIVITYCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected_apps, LAYOUT_ACTIVITYCONNECTEDAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercisedetail, LAYOUT_ACTIVITYEXERCISEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercisegrouplist, LAYOUT_ACTIVITYEXERCISEGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_client_tasks, LAYOUT_ACTIVITYMANAGECLIENTTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_user_community, LAYOUT_ACTIVITYMANAGEUSERCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mentions_reactions, LAYOUT_ACTIVITYMENTIONSREACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metric, LAYOUT_ACTIVITYMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_manager, LAYOUT_ACTIVITYNOTIFICATIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nutrition, LAYOUT_ACTIVITYNUTRITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_browse, LAYOUT_ACTIVITYPHOTOBROWSE);
    // Only one put is needed for the photo-compare layout even though two tags and two binding
    // classes exist for it, because the resource id is the same for both orientations.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_compare, LAYOUT_ACTIVITYPHOTOCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_progress, LAYOUT_ACTIVITYPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_progresshistory, LAYOUT_ACTIVITYPROGRESSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder, LAYOUT_ACTIVITYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_post, LAYOUT_ACTIVITYREPORTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resetpassword, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resourcedisplay, LAYOUT_ACTIVITYRESOURCEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resourcelist, LAYOUT_ACTIVITYRESOURCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splashscreen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewer_image, LAYOUT_ACTIVITYVIEWERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewer_pdf, LAYOUT_ACTIVITYVIEWERPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewer_video, LAYOUT_ACTIVITYVIEWERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warning, LAYOUT_ACTIVITYWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workoutlist, LAYOUT_ACTIVITYWORKOUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_indicator_view, LAYOUT_CAROUSELINDICATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_comment_container, LAYOUT_COMMUNITYCOMMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_albumlist, LAYOUT_FRAGMENTALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientcompliance, LAYOUT_FRAGMENTCLIENTCOMPLIANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientdata, LAYOUT_FRAGMENTCLIENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientgrouped, LAYOUT_FRAGMENTCLIENTGROUPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientmessagelist, LAYOUT_FRAGMENTCLIENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientprogress, LAYOUT_FRAGMENTCLIENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communitieslist, LAYOUT_FRAGMENTCOMMUNITIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversationlist, LAYOUT_FRAGMENTCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data, LAYOUT_FRAGMENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messagelist, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_metriclist, LAYOUT_FRAGMENTMETRICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_browse, LAYOUT_FRAGMENTPHOTOBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resources, LAYOUT_FRAGMENTRESOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tasklist, LAYOUT_FRAGMENTTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gif_container, LAYOUT_GIFCONTAINER);
    // The two include_ layouts whose bindings are built from a View array still need an entry
    // here, since the array overload uses this same table before its switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_contextual_bottomsheet, LAYOUT_INCLUDECONTEXTUALBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_imagepicker, LAYOUT_INCLUDEIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_profile, LAYOUT_INCLUDEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_post_resource, LAYOUT_ITEMCOMMUNITYPOSTRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nutrition_food_log, LAYOUT_ITEMNUTRITIONFOODLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.macros_diagram_view, LAYOUT_MACROSDIAGRAMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.macros_item_diagram, LAYOUT_MACROSITEMDIAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.macros_item_separator, LAYOUT_MACROSITEMSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_body, LAYOUT_MENUBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, LAYOUT_NAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_foodlog_fragment, LAYOUT_NUTRITIONFOODLOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_macros_fragment, LAYOUT_NUTRITIONMACROSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_details, LAYOUT_POSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_post, LAYOUT_PUBLISHPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar, LAYOUT_VIEWCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dates, LAYOUT_VIEWDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_label_dates, LAYOUT_VIEWLABELDATES);
    // Last of 76 puts, one per constant; if a put is left out for a new constant, its switch case
    // can never be reached, because the lookup returns 0 first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_simplified_dates, LAYOUT_VIEWSIMPLIFIEDDATES);
  }

  /**
   * Builds the binding for a single root view. The resource id chooses the case, and the view's
   * tag must then equal the exact tag string that case expects, otherwise an exception is thrown.
   * Example: for R.layout.activity_login the lookup gives 17, case 17 checks the tag against
   * "layout/activity_login_0", and on a match returns a new ActivityLoginBindingImpl; an id absent
   * from the table gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with no default argument yields 0 for unknown ids, which is why the check
    // below tests for a positive value rather than for presence.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id means this mapper owns the layout; otherwise control skips straight
    // to the final return null, so the view's tag is not read at all for foreign layouts.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs; it is compared with equals, so a
      // tag that is not a String never matches and ends in the IllegalArgumentException of that
      // case.
      final Object tag = view.getTag();
      // A missing tag is reported with a RuntimeException before the switch, so no case ever has
      // to deal with null and the per-case messages always print a real value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local id held by the lookup table has a case here, and each case either returns a new
      // binding or throws, so no case falls through to the next or reaches the final return.
      switch(localizedLayoutId) {
        // Pattern followed by almost every case: compare the tag with one expected string, return
        // the matching binding built from the component and the view, otherwise throw with the
        // received tag in the message.
        case LAYOUT_ACTIVITYADDCOMMUNITY: {
          // Calling equals on the literal rather than on the tag keeps the comparison free of a
          // cast and works whatever type the tag object has.
          if ("layout/activity_addcommunity_0".equals(tag)) {
            return new ActivityAddcommunityBindingImpl(component, view);
          }
          // Reached when the resource id is known but the view's tag names something else, for
          // example a view inflated from a different layout; the message includes the received tag
          // so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_addcommunity is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYADDMETRIC: {
          if ("layout/activity_addmetric_0".equals(tag)) {
            return new ActivityAddmetricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addmetric is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYALBUM: {
          if ("layout/activity_album_0".equals(tag)) {
            return new ActivityAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYAPPAGREEMENT: {
          if ("layout/activity_app_agreement_0".equals(tag)) {
            return new ActivityAppAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_agreement is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_changepassword_0".equals(tag)) {
            return new ActivityChangepasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_changepassword is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCLIENTACTIONS: {
          if ("layout/activity_client_actions_0".equals(tag)) {
            return new ActivityClientActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_client_actions is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCLIENTDISPLAY: {
          if ("layout/activity_clientdisplay_0".equals(tag)) {
            return new ActivityClientdisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clientdisplay is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOACHDATA: {
          if ("layout/activity_coachdata_0".equals(tag)) {
            return new ActivityCoachdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coachdata is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOACHMESSAGELIST: {
          if ("layout/activity_coachmessagelist_0".equals(tag)) {
            return new ActivityCoachmessagelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coachmessagelist is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOACHPROGRESS: {
          if ("layout/activity_coachprogress_0".equals(tag)) {
            return new ActivityCoachprogressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coachprogress is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOMMUNITY: {
          if ("layout/activity_community_0".equals(tag)) {
            return new ActivityCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOMMUNITYCOMMENTS: {
          if ("layout/activity_community_comments_0".equals(tag)) {
            return new ActivityCommunityCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_comments is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOMPLETE: {
          if ("layout/activity_complete_0".equals(tag)) {
            return new ActivityCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCONNECTEDAPPS: {
          if ("layout/activity_connected_apps_0".equals(tag)) {
            return new ActivityConnectedAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connected_apps is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYEXERCISEDETAIL: {
          if ("layout/activity_exercisedetail_0".equals(tag)) {
            return new ActivityExercisedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercisedetail is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYEXERCISEGROUPLIST: {
          if ("layout/activity_exercisegrouplist_0".equals(tag)) {
            return new ActivityExercisegrouplistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercisegrouplist is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Same tag-then-construct pattern as the cases above; the tag must match exactly,
        // including the "_0" suffix, since no prefix or pattern matching is done.
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMANAGECLIENTTASKS: {
          if ("layout/activity_manage_client_tasks_0".equals(tag)) {
            return new ActivityManageClientTasksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_client_tasks is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMANAGEUSERCOMMUNITY: {
          if ("layout/activity_manage_user_community_0".equals(tag)) {
            return new ActivityManageUserCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_user_community is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMENTIONSREACTIONS: {
          if ("layout/activity_mentions_reactions_0".equals(tag)) {
            return new ActivityMentionsReactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mentions_reactions is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMETRIC: {
          if ("layout/activity_metric_0".equals(tag)) {
            return new ActivityMetricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metric is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYNOTIFICATIONMANAGER: {
          if ("layout/activity_notification_manager_0".equals(tag)) {
            return new ActivityNotificationManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_manager is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYNUTRITION: {
          if ("layout/activity_nutrition_0".equals(tag)) {
            return new ActivityNutritionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nutrition is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPHOTOBROWSE: {
          if ("layout/activity_photo_browse_0".equals(tag)) {
            return new ActivityPhotoBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_browse is invalid. Received: " + tag);
        }
        // The one case with two accepted tags: the "layout-land/" tag builds the landscape binding
        // class and the "layout/" tag builds the default one, so which class comes back depends on
        // the tag found on the view.
        case LAYOUT_ACTIVITYPHOTOCOMPARE: {
          // The two tag strings differ, so at most one test can match and the order of the checks
          // does not change the result; a tag matching neither falls to the throw below.
          if ("layout-land/activity_photo_compare_0".equals(tag)) {
            return new ActivityPhotoCompareBindingLandImpl(component, view);
          }
          if ("layout/activity_photo_compare_0".equals(tag)) {
            return new ActivityPhotoCompareBindingImpl(component, view);
          }
          // Thrown only when the tag matches neither orientation variant, so the message names the
          // layout once even though it has two accepted tags.
          throw new IllegalArgumentException("The tag for activity_photo_compare is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPROGRESS: {
          if ("layout/activity_progress_0".equals(tag)) {
            return new ActivityProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_progress is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPROGRESSHISTORY: {
          if ("layout/activity_progresshistory_0".equals(tag)) {
            return new ActivityProgresshistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_progresshistory is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYREMINDER: {
          if ("layout/activity_reminder_0".equals(tag)) {
            return new ActivityReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYREPORTPOST: {
          if ("layout/activity_report_post_0".equals(tag)) {
            return new ActivityReportPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_post is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_resetpassword_0".equals(tag)) {
            return new ActivityResetpasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resetpassword is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRESOURCEDISPLAY: {
          if ("layout/activity_resourcedisplay_0".equals(tag)) {
            return new ActivityResourcedisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resourcedisplay is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRESOURCELIST: {
          if ("layout/activity_resourcelist_0".equals(tag)) {
            return new ActivityResourcelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resourcelist is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splashscreen_0".equals(tag)) {
            return new ActivitySplashscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVIEWERIMAGE: {
          if ("layout/activity_viewer_image_0".equals(tag)) {
            return new ActivityViewerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viewer_image is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVIEWERPDF: {
          if ("layout/activity_viewer_pdf_0".equals(tag)) {
            return new ActivityViewerPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viewer_pdf is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVIEWERVIDEO: {
          if ("layout/activity_viewer_video_0".equals(tag)) {
            return new ActivityViewerVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viewer_video is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWARNING: {
          // Another single-variant case; only the "layout/" tag is accepted, so a landscape tag
          // for this layout would end in the exception below rather than in a binding.
          if ("layout/activity_warning_0".equals(tag)) {
            return new ActivityWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_warning is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWORKOUTLIST: {
          if ("layout/activity_workoutlist_0".equals(tag)) {
            return new ActivityWorkoutlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_workoutlist is invalid. Received: " + tag);
        }
        case LAYOUT_CAROUSELINDICATORVIEW: {
          if ("layout/carousel_indicator_view_0".equals(tag)) {
            return new CarouselIndicatorViewBindingImpl(component, view);
          }
          // Same failure path as the other cases; the layout name in the message is fixed text,
          // while the received tag is appended as given by the view.
          throw new IllegalArgumentException("The tag for carousel_indicator_view is invalid. Received: " + tag);
        }
        case LAYOUT_COMMUNITYCOMMENTCONTAINER: {
          if ("layout/community_comment_container_0".equals(tag)) {
            return new CommunityCommentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_comment_container is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTALBUMLIST: {
          if ("layout/fragment_albumlist_0".equals(tag)) {
            return new FragmentAlbumlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_albumlist is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCLIENTCOMPLIANCE: {
          if ("layout/fragment_clientcompliance_0".equals(tag)) {
            return new FragmentClientcomplianceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clientcompliance is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCLIENTDATA: {
          if ("layout/fragment_clientdata_0".equals(tag)) {
            return new FragmentClientdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clientdata is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCLIENTGROUPED: {
          if ("layout/fragment_clientgrouped_0".equals(tag)) {
            return new FragmentClientgroupedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clientgrouped is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCLIENTMESSAGELIST: {
          if ("layout/fragment_clientmessagelist_0".equals(tag)) {
            return new FragmentClientmessagelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clientmessagelist is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCLIENTPROGRESS: {
          if ("layout/fragment_clientprogress_0".equals(tag)) {
            return new FragmentClientprogressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clientprogress is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOMMUNITIESLIST: {
          if ("layout/fragment_communitieslist_0".equals(tag)) {
            return new FragmentCommunitieslistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communitieslist is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCONVERSATIONLIST: {
          if ("layout/fragment_conversationlist_0".equals(tag)) {
            return new FragmentConversationlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversationlist is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTDATA: {
          if ("layout/fragment_data_0".equals(tag)) {
            return new FragmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_messagelist_0".equals(tag)) {
            return new FragmentMessagelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messagelist is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMETRICLIST: {
          if ("layout/fragment_metriclist_0".equals(tag)) {
            return new FragmentMetriclistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_metriclist is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPHOTOBROWSE: {
          if ("layout/fragment_photo_browse_0".equals(tag)) {
            return new FragmentPhotoBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_browse is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPROGRESS: {
          if ("layout/fragment_progress_0".equals(tag)) {
            return new FragmentProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRESOURCES: {
          if ("layout/fragment_resources_0".equals(tag)) {
            return new FragmentResourcesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resources is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTASKLIST: {
          if ("layout/fragment_tasklist_0".equals(tag)) {
            return new FragmentTasklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tasklist is invalid. Received: " + tag);
        }
        case LAYOUT_GIFCONTAINER: {
          if ("layout/gif_container_0".equals(tag)) {
            return new GifContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gif_container is invalid. Received: " + tag);
        }
        // Even on the single-view path, this binding is built from an array, so the view is
        // wrapped in a new one-element array before the constructor is called.
        case LAYOUT_INCLUDECONTEXTUALBOTTOMSHEET: {
          if ("layout/include_contextual_bottomsheet_0".equals(tag)) {
            // With a one-element array, the result matches what the View-array overload would
            // build when passed that same single view.
            return new IncludeContextualBottomsheetBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_contextual_bottomsheet is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEIMAGEPICKER: {
          if ("layout/include_imagepicker_0".equals(tag)) {
            return new IncludeImagepickerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_imagepicker is invalid. Received: " + tag);
        }
        // Unlike the other two include_ layouts, this one's binding takes a plain view, so it has
        // no case in the View-array overload and that overload returns null for it.
        case LAYOUT_INCLUDEPROFILE: {
          if ("layout/include_profile_0".equals(tag)) {
            return new IncludeProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_profile is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOMMUNITYPOSTRESOURCE: {
          if ("layout/item_community_post_resource_0".equals(tag)) {
            return new ItemCommunityPostResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community_post_resource is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNUTRITIONFOODLOG: {
          if ("layout/item_nutrition_food_log_0".equals(tag)) {
            return new ItemNutritionFoodLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nutrition_food_log is invalid. Received: " + tag);
        }
        case LAYOUT_MACROSDIAGRAMVIEW: {
          if ("layout/macros_diagram_view_0".equals(tag)) {
            return new MacrosDiagramViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for macros_diagram_view is invalid. Received: " + tag);
        }
        case LAYOUT_MACROSITEMDIAGRAM: {
          if ("layout/macros_item_diagram_0".equals(tag)) {
            return new MacrosItemDiagramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for macros_item_diagram is invalid. Received: " + tag);
        }
        case LAYOUT_MACROSITEMSEPARATOR: {
          if ("layout/macros_item_separator_0".equals(tag)) {
            return new MacrosItemSeparatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for macros_item_separator is invalid. Received: " + tag);
        }
        case LAYOUT_MENUBODY: {
          if ("layout/menu_body_0".equals(tag)) {
            return new MenuBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_body is invalid. Received: " + tag);
        }
        case LAYOUT_NAVHEADER: {
          if ("layout/nav_header_0".equals(tag)) {
            // Single-view construction like most cases here; the component passed in is handed on
            // unchanged and may be whatever the caller supplied.
            return new NavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
        }
        case LAYOUT_NUTRITIONFOODLOGFRAGMENT: {
          if ("layout/nutrition_foodlog_fragment_0".equals(tag)) {
            return new NutritionFoodlogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nutrition_foodlog_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_NUTRITIONMACROSFRAGMENT: {
          if ("layout/nutrition_macros_fragment_0".equals(tag)) {
            return new NutritionMacrosFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nutrition_macros_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_POSTDETAILS: {
          if ("layout/post_details_0".equals(tag)) {
            return new PostDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_details is invalid. Received: " + tag);
        }
        case LAYOUT_PUBLISHPOST: {
          if ("layout/publish_post_0".equals(tag)) {
            return new PublishPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_post is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWCALENDAR: {
          if ("layout/view_calendar_0".equals(tag)) {
            return new ViewCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWDATES: {
          if ("layout/view_dates_0".equals(tag)) {
            return new ViewDatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dates is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWLABELDATES: {
          if ("layout/view_label_dates_0".equals(tag)) {
            return new ViewLabelDatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_label_dates is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWSIMPLIFIEDDATES: {
          if ("layout/view_simplified_dates_0".equals(tag)) {
            // Last case of the switch; a new layout's case must be added inside this switch, and
            // its local constant must also be put into the lookup table, or the case is dead.
            return new ViewSimplifiedDatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_simplified_dates is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the lookup table; null tells the caller this
    // mapper has no binding for the layout.
    return null;
  }

  /**
   * Builds a binding from several root views; only the tag of the first view is checked, and only
   * the two layouts whose bindings take a View array are handled here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id table as the single-view overload, so a layout must be registered
    // there to be found by either path.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the layout; the tags of the remaining views are neither
      // read nor checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only two cases exist, so any other known layout passes through this switch without a match
      // and reaches the final return null instead of an exception.
      switch(localizedLayoutId) {
        // Passes the caller's array itself to the constructor, not a copy, so the binding receives
        // the same views in the same order.
        case  LAYOUT_INCLUDECONTEXTUALBOTTOMSHEET: {
          if ("layout/include_contextual_bottomsheet_0".equals(tag)) {
            return new IncludeContextualBottomsheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_contextual_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEIMAGEPICKER: {
          if ("layout/include_imagepicker_0".equals(tag)) {
            // Same handling as the bottom-sheet case: tag taken from the first view, the whole
            // array passed on when it matches.
            return new IncludeImagepickerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_imagepicker is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown resource ids and for known layouts that have no array-based case, such
    // as include_profile; both come back as null.
    return null;
  }

  /**
   * Turns a tag string back into its layout resource id, returning 0 both for a null tag and for a
   * tag that is not in the map, so callers cannot tell those two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the lookup so a null tag is answered directly with 0.
    if (tag == null) {
      return 0;
    }
    // Exact string lookup; for example "layout/activity_login_0" gives R.layout.activity_login,
    // while "layout/activity_login" without the suffix is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because unboxing a null Integer into the int return
    // type would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a local binding-variable id, or null for any id other than 0 and
   * 1, since SparseArray.get returns null for keys it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: localId 1 gives "buttonsCollapsed", localId 0 gives "_all", and localId 2 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on; a new list with a new base-adapters mapper
   * instance is built on each call, so nothing is shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class has the same simple name as this one, and an import would
    // clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder so the id-to-name table is built on the first call to convertBrIdToString, by
   * Java's rule that a class is initialised on first use, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Keys must match the local variable ids used by the binding classes; 0 and 1 are the only
      // ids this table answers for.
      sKeys.put(0, "_all");
      sKeys.put(1, "buttonsCollapsed");
    }
  }

  /**
   * Nested holder for the reverse map used by getLayoutId; like InnerBrLookup it is initialised on
   * first access, so building its 77 entries is deferred until a tag lookup happens.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 77 keys for 76 layouts because the photo-compare layout has two tags; an initial
     * capacity of 77 gives a HashMap table of 128 slots with a resize threshold of 96, so all 77
     * entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Keys are the exact tag strings checked in the getDataBinder switches; each key here must
      // match the literal in its case, or getLayoutId and getDataBinder will disagree about that
      // layout.
      sKeys.put("layout/activity_addcommunity_0", R.layout.activity_addcommunity);
      sKeys.put("layout/activity_addmetric_0", R.layout.activity_addmetric);
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_app_agreement_0", R.layout.activity_app_agreement);
      sKeys.put("layout/activity_changepassword_0", R.layout.activity_changepassword);
      sKeys.put("layout/activity_client_actions_0", R.layout.activity_client_actions);
      sKeys.put("layout/activity_clientdisplay_0", R.layout.activity_clientdisplay);
      sKeys.put("layout/activity_coachdata_0", R.layout.activity_coachdata);
      sKeys.put("layout/activity_coachmessagelist_0", R.layout.activity_coachmessagelist);
      sKeys.put("layout/activity_coachprogress_0", R.layout.activity_coachprogress);
      sKeys.put("layout/activity_community_0", R.layout.activity_community);
      sKeys.put("layout/activity_community_comments_0", R.layout.activity_community_comments);
      sKeys.put("layout/activity_complete_0", R.layout.activity_complete);
      sKeys.put("layout/activity_connected_apps_0", R.layout.activity_connected_apps);
      sKeys.put("layout/activity_exercisedetail_0", R.layout.activity_exercisedetail);
      sKeys.put("layout/activity_exercisegrouplist_0", R.layout.activity_exercisegrouplist);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manage_client_tasks_0", R.layout.activity_manage_client_tasks);
      sKeys.put("layout/activity_manage_user_community_0", R.layout.activity_manage_user_community);
      sKeys.put("layout/activity_mentions_reactions_0", R.layout.activity_mentions_reactions);
      sKeys.put("layout/activity_metric_0", R.layout.activity_metric);
      sKeys.put("layout/activity_notification_manager_0", R.layout.activity_notification_manager);
      sKeys.put("layout/activity_nutrition_0", R.layout.activity_nutrition);
      sKeys.put("layout/activity_photo_browse_0", R.layout.activity_photo_browse);
      // Both photo-compare tags map to the same resource id, so getLayoutId gives one id for
      // either orientation, and getDataBinder then picks the class from the tag.
      sKeys.put("layout-land/activity_photo_compare_0", R.layout.activity_photo_compare);
      sKeys.put("layout/activity_photo_compare_0", R.layout.activity_photo_compare);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_progress_0", R.layout.activity_progress);
      sKeys.put("layout/activity_progresshistory_0", R.layout.activity_progresshistory);
      sKeys.put("layout/activity_reminder_0", R.layout.activity_reminder);
      sKeys.put("layout/activity_report_post_0", R.layout.activity_report_post);
      sKeys.put("layout/activity_resetpassword_0", R.layout.activity_resetpassword);
      sKeys.put("layout/activity_resourcedisplay_0", R.layout.activity_resourcedisplay);
      sKeys.put("layout/activity_resourcelist_0", R.layout.activity_resourcelist);
      sKeys.put("layout/activity_splashscreen_0", R.layout.activity_splashscreen);
      sKeys.put("layout/activity_viewer_image_0", R.layout.activity_viewer_image);
      sKeys.put("layout/activity_viewer_pdf_0", R.layout.activity_viewer_pdf);
      sKeys.put("layout/activity_viewer_video_0", R.layout.activity_viewer_video);
      sKeys.put("layout/activity_warning_0", R.layout.activity_warning);
      sKeys.put("layout/activity_workoutlist_0", R.layout.activity_workoutlist);
      sKeys.put("layout/carousel_indicator_view_0", R.layout.carousel_indicator_view);
      sKeys.put("layout/community_comment_container_0", R.layout.community_comment_container);
      sKeys.put("layout/fragment_albumlist_0", R.layout.fragment_albumlist);
      sKeys.put("layout/fragment_clientcompliance_0", R.layout.fragment_clientcompliance);
      sKeys.put("layout/fragment_clientdata_0", R.layout.fragment_clientdata);
      sKeys.put("layout/fragment_clientgrouped_0", R.layout.fragment_clientgrouped);
      sKeys.put("layout/fragment_clientmessagelist_0", R.layout.fragment_clientmessagelist);
      sKeys.put("layout/fragment_clientprogress_0", R.layout.fragment_clientprogress);
      sKeys.put("layout/fragment_communitieslist_0", R.layout.fragment_communitieslist);
      sKeys.put("layout/fragment_conversationlist_0", R.layout.fragment_conversationlist);
      sKeys.put("layout/fragment_data_0", R.layout.fragment_data);
      sKeys.put("layout/fragment_messagelist_0", R.layout.fragment_messagelist);
      sKeys.put("layout/fragment_metriclist_0", R.layout.fragment_metriclist);
      sKeys.put("layout/fragment_photo_browse_0", R.layout.fragment_photo_browse);
      sKeys.put("layout/fragment_progress_0", R.layout.fragment_progress);
      sKeys.put("layout/fragment_resources_0", R.layout.fragment_resources);
      sKeys.put("layout/fragment_tasklist_0", R.layout.fragment_tasklist);
      sKeys.put("layout/gif_container_0", R.layout.gif_container);
      // Registered like any single-view layout; getLayoutId does not tell the View-array layouts
      // apart from the others.
      sKeys.put("layout/include_contextual_bottomsheet_0", R.layout.include_contextual_bottomsheet);
      sKeys.put("layout/include_imagepicker_0", R.layout.include_imagepicker);
      sKeys.put("layout/include_profile_0", R.layout.include_profile);
      sKeys.put("layout/item_community_post_resource_0", R.layout.item_community_post_resource);
      sKeys.put("layout/item_nutrition_food_log_0", R.layout.item_nutrition_food_log);
      sKeys.put("layout/macros_diagram_view_0", R.layout.macros_diagram_view);
      sKeys.put("layout/macros_item_diagram_0", R.layout.macros_item_diagram);
      sKeys.put("layout/macros_item_separator_0", R.layout.macros_item_separator);
      sKeys.put("layout/menu_body_0", R.layout.menu_body);
      sKeys.put("layout/nav_header_0", R.layout.nav_header);
      sKeys.put("layout/nutrition_foodlog_fragment_0", R.layout.nutrition_foodlog_fragment);
      sKeys.put("layout/nutrition_macros_fragment_0", R.layout.nutrition_macros_fragment);
      sKeys.put("layout/post_details_0", R.layout.post_details);
      sKeys.put("layout/publish_post_0", R.layout.publish_post);
      sKeys.put("layout/view_calendar_0", R.layout.view_calendar);
      sKeys.put("layout/view_dates_0", R.layout.view_dates);
      sKeys.put("layout/view_label_dates_0", R.layout.view_label_dates);
      // Last of 77 entries; a new layout needs a tag entry here as well as its constant, lookup
      // put and switch case, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/view_simplified_dates_0", R.layout.view_simplified_dates);
    }
  }
}
