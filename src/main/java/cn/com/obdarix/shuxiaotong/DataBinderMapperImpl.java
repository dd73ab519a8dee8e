/*
 * Maps Android layout resource ids to generated data-binding classes, so a caller holding an
 * inflated root view and its layout id gets the matching binding object. A static table turns each
 * known R.layout id into a small internal id from 1 to 73, with 0 meaning unknown. getDataBinder
 * routes that internal id, in blocks of 50, to one of two switch methods, which check the root
 * view's tag and construct the binding. getLayoutId runs the other way, from a root tag string
 * back to a layout id, and convertBrIdToString names bindable-property ids from a second small
 * table. collectDependencies hands over two further mappers that handle layouts outside this
 * class.
 */
package cn.com.obdarix.shuxiaotong;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.databinding.ActivityAboutUsBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityAccountSafeBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityBookKnowledgeBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityCodeActivationBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityMembershipRecordBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityRecordDetailBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityReportShareBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityReportShareBindingXlargeImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityShareWeekReportBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivitySplashBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityTimeSettingBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ActivityVoicePlayingBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.AppraiseFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.BookshelfFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.CodeActivationResultFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.EvaluationReportItemBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.EvaluationReportListActivityBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.FloatingUserInfoSettingActivityLayoutBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.FragmentAdBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.FragmentBindNewPhoneBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.FragmentFingerPrintDialogBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.FragmentOrderDetailDialogBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.FragmentSpeechEvaluationBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.FragmentVerifyAccountBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.GoodsDetailActivityBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.GoodsDetailItemImageBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.GoodsDetailItemVideoBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.GoodsPayDialogBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.GoodsSearchResultActivityBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.GoodsSelectActivityBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.GoodsSelectItemBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.GroupMemberItemBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.HomeDevider1BindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.HomeDevider2BindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.HomeFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.HomeItemLightCourseBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.HomeItemUnifiedEditionBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.HomeShowDetailBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.HomeTitleBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ItemBookKnowledgeBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ItemBookLessonBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ItemOrdergroupFloatBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ItemRecordBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.ItemVoiceListBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.LayoutGroupBookingBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.LayoutShareWeekReportBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.MineFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.OrderGroupFloatFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemDynamicEmptyBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemFakeTitleBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemLearnDateBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemLearnDetailBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemLearnHistogramShowMoreBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemLearnHistogramTitleBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemLearnTextHistogramBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemLearnTextTimeBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchCenterItemLearnedTextBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.PatriarchControlActivityBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.RecommendGroupItemBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.RecommendGroupItemSmallBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.SettingActivityBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.TeamFailureDialogBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.TeamShareDialogBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.TeamShareF2fDialogBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.UnifiedEditionDialogFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.UserInfoSettingActivityLayoutBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.VoiceListFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.WeChatAccountFragmentBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.WeekReportDetailActivityBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.WeekReportListActivityBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.WeekReportListItemBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.WeekReportListItemLearnedPinyinBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.WeekReportListItemLearnedTextBindingImpl;
import cn.com.obdarix.shuxiaotong.databinding.WeekReportTotalBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. All state is in static tables filled by
 * static initializers, so every instance shares them, and instances hold no fields of their own.
 * Adding a layout touches four places that must agree: a new constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the create method that its value selects, and the tag
 * string that case expects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and run without gaps to 73. 0 is never used, because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder and getLayoutId read 0 as
   * "layout not handled here". Each constant is both the value stored in the lookup table and a
   * case label in one of the two create methods.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 2;

  private static final int LAYOUT_ACTIVITYBOOKKNOWLEDGE = 3;

  private static final int LAYOUT_ACTIVITYCODEACTIVATION = 4;

  private static final int LAYOUT_ACTIVITYMEMBERSHIPRECORD = 5;

  private static final int LAYOUT_ACTIVITYRECORDDETAIL = 6;

  private static final int LAYOUT_ACTIVITYREPORTSHARE = 7;

  private static final int LAYOUT_ACTIVITYSHAREWEEKREPORT = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYTIMESETTING = 10;

  private static final int LAYOUT_ACTIVITYVOICEPLAYING = 11;

  private static final int LAYOUT_APPRAISEFRAGMENT = 12;

  private static final int LAYOUT_BOOKSHELFFRAGMENT = 13;

  private static final int LAYOUT_CODEACTIVATIONRESULTFRAGMENT = 14;

  private static final int LAYOUT_EVALUATIONREPORTITEM = 15;

  private static final int LAYOUT_EVALUATIONREPORTLISTACTIVITY = 16;

  private static final int LAYOUT_FLOATINGUSERINFOSETTINGACTIVITYLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTAD = 18;

  private static final int LAYOUT_FRAGMENTBINDNEWPHONE = 19;

  private static final int LAYOUT_FRAGMENTFINGERPRINTDIALOG = 20;

  private static final int LAYOUT_FRAGMENTORDERDETAILDIALOG = 21;

  private static final int LAYOUT_FRAGMENTSPEECHEVALUATION = 22;

  private static final int LAYOUT_FRAGMENTVERIFYACCOUNT = 23;

  private static final int LAYOUT_GOODSDETAILACTIVITY = 24;

  private static final int LAYOUT_GOODSDETAILITEMIMAGE = 25;

  private static final int LAYOUT_GOODSDETAILITEMVIDEO = 26;

  private static final int LAYOUT_GOODSPAYDIALOG = 27;

  private static final int LAYOUT_GOODSSEARCHRESULTACTIVITY = 28;

  private static final int LAYOUT_GOODSSELECTACTIVITY = 29;

  private static final int LAYOUT_GOODSSELECTITEM = 30;

  private static final int LAYOUT_GROUPMEMBERITEM = 31;

  /**
   * Each of the two divider layouts has its own constant, binding class and tag, even though their
   * names differ only in the trailing digit.
   */
  private static final int LAYOUT_HOMEDEVIDER1 = 32;

  private static final int LAYOUT_HOMEDEVIDER2 = 33;

  private static final int LAYOUT_HOMEFRAGMENT = 34;

  private static final int LAYOUT_HOMEITEMLIGHTCOURSE = 35;

  private static final int LAYOUT_HOMEITEMUNIFIEDEDITION = 36;

  private static final int LAYOUT_HOMESHOWDETAIL = 37;

  private static final int LAYOUT_HOMETITLE = 38;

  private static final int LAYOUT_ITEMBOOKKNOWLEDGE = 39;

  private static final int LAYOUT_ITEMBOOKLESSON = 40;

  private static final int LAYOUT_ITEMORDERGROUPFLOAT = 41;

  private static final int LAYOUT_ITEMRECORD = 42;

  private static final int LAYOUT_ITEMVOICELIST = 43;

  private static final int LAYOUT_LAYOUTGROUPBOOKING = 44;

  private static final int LAYOUT_LAYOUTSHAREWEEKREPORT = 45;

  private static final int LAYOUT_MINEFRAGMENT = 46;

  private static final int LAYOUT_ORDERGROUPFLOATFRAGMENT = 47;

  private static final int LAYOUT_PATRIARCHCENTERITEMDYNAMICEMPTY = 48;

  private static final int LAYOUT_PATRIARCHCENTERITEMFAKETITLE = 49;

  /**
   * Internal id 50 is the last one routed to createBindingFirstHalf, since (50 - 1) / 50 = 0.
   * Renumbering around this boundary moves a layout to the other switch, so its case must move
   * with it.
   */
  private static final int LAYOUT_PATRIARCHCENTERITEMLEARNDATE = 50;

  /**
   * Internal id 51 is the first one routed to createBindingSecondHalf, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_PATRIARCHCENTERITEMLEARNDETAIL = 51;

  private static final int LAYOUT_PATRIARCHCENTERITEMLEARNHISTOGRAMSHOWMORE = 52;

  private static final int LAYOUT_PATRIARCHCENTERITEMLEARNHISTOGRAMTITLE = 53;

  private static final int LAYOUT_PATRIARCHCENTERITEMLEARNTEXTHISTOGRAM = 54;

  private static final int LAYOUT_PATRIARCHCENTERITEMLEARNTEXTTIME = 55;

  private static final int LAYOUT_PATRIARCHCENTERITEMLEARNEDTEXT = 56;

  private static final int LAYOUT_PATRIARCHCONTROLACTIVITY = 57;

  private static final int LAYOUT_RECOMMENDGROUPITEM = 58;

  private static final int LAYOUT_RECOMMENDGROUPITEMSMALL = 59;

  private static final int LAYOUT_SETTINGACTIVITY = 60;

  private static final int LAYOUT_TEAMFAILUREDIALOG = 61;

  private static final int LAYOUT_TEAMSHAREDIALOG = 62;

  private static final int LAYOUT_TEAMSHAREF2FDIALOG = 63;

  private static final int LAYOUT_UNIFIEDEDITIONDIALOGFRAGMENT = 64;

  private static final int LAYOUT_USERINFOSETTINGACTIVITYLAYOUT = 65;

  private static final int LAYOUT_VOICELISTFRAGMENT = 66;

  private static final int LAYOUT_WECHATACCOUNTFRAGMENT = 67;

  private static final int LAYOUT_WEEKREPORTDETAILACTIVITY = 68;

  private static final int LAYOUT_WEEKREPORTLISTACTIVITY = 69;

  private static final int LAYOUT_WEEKREPORTLISTITEM = 70;

  private static final int LAYOUT_WEEKREPORTLISTITEMLEARNEDPINYIN = 71;

  private static final int LAYOUT_WEEKREPORTLISTITEMLEARNEDTEXT = 72;

  /**
   * The highest id, 73, equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP. A new id
   * 74 would still go to the second method, as (74 - 1) / 50 = 1. Any id of 101 or more gives
   * catIndex 2, which getDataBinder has no case for, so that layout would get null.
   */
  private static final int LAYOUT_WEEKREPORTTOTAL = 73;

  /**
   * Keyed by R.layout resource id and valued by the internal constants above. The capacity of 73
   * is only the starting size, one slot per entry put below, and SparseIntArray grows if more are
   * added. It is filled once in the static block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // One entry per layout name, so the keys are distinct resource ids and no later put overwrites
    // an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_book_knowledge, LAYOUT_ACTIVITYBOOKKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_code_activation, LAYOUT_ACTIVITYCODEACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_membership_record, LAYOUT_ACTIVITYMEMBERSHIPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_record_detail, LAYOUT_ACTIVITYRECORDDETAIL);
    // activity_report_share has a default and an xlarge variant, but both share this one R.layout
    // id, so a single entry covers both. createBindingFirstHalf tells them apart by the root
    // view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_report_share, LAYOUT_ACTIVITYREPORTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_share_week_report, LAYOUT_ACTIVITYSHAREWEEKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_time_setting, LAYOUT_ACTIVITYTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.activity_voice_playing, LAYOUT_ACTIVITYVOICEPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.appraise_fragment, LAYOUT_APPRAISEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.bookshelf_fragment, LAYOUT_BOOKSHELFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.code_activation_result_fragment, LAYOUT_CODEACTIVATIONRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.evaluation_report_item, LAYOUT_EVALUATIONREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.evaluation_report_list_activity, LAYOUT_EVALUATIONREPORTLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.floating_user_info_setting_activity_layout, LAYOUT_FLOATINGUSERINFOSETTINGACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.fragment_ad, LAYOUT_FRAGMENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.fragment_bind_new_phone, LAYOUT_FRAGMENTBINDNEWPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.fragment_finger_print_dialog, LAYOUT_FRAGMENTFINGERPRINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.fragment_order_detail_dialog, LAYOUT_FRAGMENTORDERDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.fragment_speech_evaluation, LAYOUT_FRAGMENTSPEECHEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.fragment_verify_account, LAYOUT_FRAGMENTVERIFYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.goods_detail_activity, LAYOUT_GOODSDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.goods_detail_item_image, LAYOUT_GOODSDETAILITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.goods_detail_item_video, LAYOUT_GOODSDETAILITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.goods_pay_dialog, LAYOUT_GOODSPAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.goods_search_result_activity, LAYOUT_GOODSSEARCHRESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.goods_select_activity, LAYOUT_GOODSSELECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.goods_select_item, LAYOUT_GOODSSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.group_member_item, LAYOUT_GROUPMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.home_devider_1, LAYOUT_HOMEDEVIDER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.home_devider_2, LAYOUT_HOMEDEVIDER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.home_item_light_course, LAYOUT_HOMEITEMLIGHTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.home_item_unified_edition, LAYOUT_HOMEITEMUNIFIEDEDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.home_show_detail, LAYOUT_HOMESHOWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.home_title, LAYOUT_HOMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.item_book_knowledge, LAYOUT_ITEMBOOKKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.item_book_lesson, LAYOUT_ITEMBOOKLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.item_ordergroup_float, LAYOUT_ITEMORDERGROUPFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.item_record, LAYOUT_ITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.item_voice_list, LAYOUT_ITEMVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.layout_group_booking, LAYOUT_LAYOUTGROUPBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.layout_share_week_report, LAYOUT_LAYOUTSHAREWEEKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.order_group_float_fragment, LAYOUT_ORDERGROUPFLOATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_dynamic_empty, LAYOUT_PATRIARCHCENTERITEMDYNAMICEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_fake_title, LAYOUT_PATRIARCHCENTERITEMFAKETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_learn_date, LAYOUT_PATRIARCHCENTERITEMLEARNDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_learn_detail, LAYOUT_PATRIARCHCENTERITEMLEARNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_learn_histogram_show_more, LAYOUT_PATRIARCHCENTERITEMLEARNHISTOGRAMSHOWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_learn_histogram_title, LAYOUT_PATRIARCHCENTERITEMLEARNHISTOGRAMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_learn_text_histogram, LAYOUT_PATRIARCHCENTERITEMLEARNTEXTHISTOGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_learn_text_time, LAYOUT_PATRIARCHCENTERITEMLEARNTEXTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_learned_text, LAYOUT_PATRIARCHCENTERITEMLEARNEDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.patriarch_control_activity, LAYOUT_PATRIARCHCONTROLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.recommend_group_item, LAYOUT_RECOMMENDGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.recommend_group_item_small, LAYOUT_RECOMMENDGROUPITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.setting_activity, LAYOUT_SETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.team_failure_dialog, LAYOUT_TEAMFAILUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.team_share_dialog, LAYOUT_TEAMSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.team_share_f2f_dialog, LAYOUT_TEAMSHAREF2FDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.unified_edition_dialog_fragment, LAYOUT_UNIFIEDEDITIONDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.user_info_setting_activity_layout, LAYOUT_USERINFOSETTINGACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.voice_list_fragment, LAYOUT_VOICELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.we_chat_account_fragment, LAYOUT_WECHATACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.week_report_detail_activity, LAYOUT_WEEKREPORTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.week_report_list_activity, LAYOUT_WEEKREPORTLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.week_report_list_item, LAYOUT_WEEKREPORTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.week_report_list_item_learned_pinyin, LAYOUT_WEEKREPORTLISTITEMLEARNEDPINYIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.week_report_list_item_learned_text, LAYOUT_WEEKREPORTLISTITEMLEARNEDTEXT);
    // Last of the 73 entries. Each internal id from 1 to 73 appears exactly once as a value in
    // this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.obdarix.shuxiaotong.R.layout.week_report_total, LAYOUT_WEEKREPORTTOTAL);
  }

  /**
   * Builds bindings for internal ids 1 through 50, the only ids getDataBinder sends here. For each
   * id it compares the root view's tag with the expected tag string and, on a match, constructs
   * the binding class with the given component and view. A tag that does not match throws
   * IllegalArgumentException naming the layout and the received tag, rather than returning null.
   * The cases are split across two methods at a fixed boundary of 50, and the routing arithmetic
   * in getDataBinder must stay in step with which cases sit here.
   */
  private final ViewDataBinding createBindingFirstHalf(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the value from INTERNAL_LAYOUT_ID_LOOKUP, not the raw resource id, so the
    // cases compare against the LAYOUT_ constants.
    switch(internalId) {
      // Apart from activity_report_share, each case has the same shape: compare the tag with one
      // string, return a new binding on a match, and otherwise throw.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The string literal is on the left of equals, so a tag that is not a String, or a String
        // with different text, compares false and falls through to the throw instead of failing at
        // the comparison. A null tag cannot reach here, because getDataBinder rejects it first.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // Reached when the view was inflated for this layout id but carries another tag, for
        // example "layout/activity_splash_0". The message includes the received tag to show which
        // root was passed in.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSAFE: {
        if ("layout/activity_account_safe_0".equals(tag)) {
          return new ActivityAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKKNOWLEDGE: {
        if ("layout/activity_book_knowledge_0".equals(tag)) {
          return new ActivityBookKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_knowledge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEACTIVATION: {
        if ("layout/activity_code_activation_0".equals(tag)) {
          return new ActivityCodeActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHIPRECORD: {
        if ("layout/activity_membership_record_0".equals(tag)) {
          return new ActivityMembershipRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_membership_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDDETAIL: {
        if ("layout/activity_record_detail_0".equals(tag)) {
          return new ActivityRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_detail is invalid. Received: " + tag);
      }
      // The only layout in either switch with two accepted tag forms, each bound by its own class.
      case  LAYOUT_ACTIVITYREPORTSHARE: {
        // The xlarge tag is checked first. The order does not change the result, because the two
        // strings differ and at most one can equal the tag. Each form needs its own branch,
        // though, or views of that variant would reach the throw.
        if ("layout-xlarge/activity_report_share_0".equals(tag)) {
          return new ActivityReportShareBindingXlargeImpl(component, view);
        }
        // A tag such as "layout/activity_report_share_0" selects the default binding class.
        if ("layout/activity_report_share_0".equals(tag)) {
          return new ActivityReportShareBindingImpl(component, view);
        }
        // Both variants share one layout id, so this throw fires only when the tag matches neither
        // of the two known forms.
        throw new IllegalArgumentException("The tag for activity_report_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREWEEKREPORT: {
        if ("layout/activity_share_week_report_0".equals(tag)) {
          return new ActivityShareWeekReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_week_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMESETTING: {
        if ("layout/activity_time_setting_0".equals(tag)) {
          return new ActivityTimeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICEPLAYING: {
        if ("layout/activity_voice_playing_0".equals(tag)) {
          return new ActivityVoicePlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_playing is invalid. Received: " + tag);
      }
      case  LAYOUT_APPRAISEFRAGMENT: {
        if ("layout/appraise_fragment_0".equals(tag)) {
          return new AppraiseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for appraise_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKSHELFFRAGMENT: {
        if ("layout/bookshelf_fragment_0".equals(tag)) {
          return new BookshelfFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookshelf_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CODEACTIVATIONRESULTFRAGMENT: {
        if ("layout/code_activation_result_fragment_0".equals(tag)) {
          return new CodeActivationResultFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for code_activation_result_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVALUATIONREPORTITEM: {
        if ("layout/evaluation_report_item_0".equals(tag)) {
          return new EvaluationReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for evaluation_report_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVALUATIONREPORTLISTACTIVITY: {
        if ("layout/evaluation_report_list_activity_0".equals(tag)) {
          return new EvaluationReportListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for evaluation_report_list_activity is invalid. Received: " + tag);
      }
      // floating_user_info_setting_activity_layout and user_info_setting_activity_layout, whose
      // case is in the second method, are separate layouts with separate binding classes and tags.
      case  LAYOUT_FLOATINGUSERINFOSETTINGACTIVITYLAYOUT: {
        if ("layout/floating_user_info_setting_activity_layout_0".equals(tag)) {
          return new FloatingUserInfoSettingActivityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for floating_user_info_setting_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAD: {
        if ("layout/fragment_ad_0".equals(tag)) {
          return new FragmentAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDNEWPHONE: {
        if ("layout/fragment_bind_new_phone_0".equals(tag)) {
          return new FragmentBindNewPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_new_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINGERPRINTDIALOG: {
        if ("layout/fragment_finger_print_dialog_0".equals(tag)) {
          return new FragmentFingerPrintDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finger_print_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAILDIALOG: {
        if ("layout/fragment_order_detail_dialog_0".equals(tag)) {
          return new FragmentOrderDetailDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPEECHEVALUATION: {
        if ("layout/fragment_speech_evaluation_0".equals(tag)) {
          return new FragmentSpeechEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_speech_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYACCOUNT: {
        if ("layout/fragment_verify_account_0".equals(tag)) {
          return new FragmentVerifyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_account is invalid. Received: " + tag);
      }
      case  LAYOUT_GOODSDETAILACTIVITY: {
        if ("layout/goods_detail_activity_0".equals(tag)) {
          return new GoodsDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goods_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GOODSDETAILITEMIMAGE: {
        if ("layout/goods_detail_item_image_0".equals(tag)) {
          return new GoodsDetailItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goods_detail_item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_GOODSDETAILITEMVIDEO: {
        if ("layout/goods_detail_item_video_0".equals(tag)) {
          return new GoodsDetailItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goods_detail_item_video is invalid. Received: " + tag);
      }
      case  LAYOUT_GOODSPAYDIALOG: {
        if ("layout/goods_pay_dialog_0".equals(tag)) {
          return new GoodsPayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goods_pay_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GOODSSEARCHRESULTACTIVITY: {
        if ("layout/goods_search_result_activity_0".equals(tag)) {
          return new GoodsSearchResultActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goods_search_result_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GOODSSELECTACTIVITY: {
        if ("layout/goods_select_activity_0".equals(tag)) {
          return new GoodsSelectActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goods_select_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GOODSSELECTITEM: {
        if ("layout/goods_select_item_0".equals(tag)) {
          return new GoodsSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for goods_select_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPMEMBERITEM: {
        if ("layout/group_member_item_0".equals(tag)) {
          return new GroupMemberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_member_item is invalid. Received: " + tag);
      }
      // The tag text carries the layout name exactly as the resource spells it, so
      // "home_devider_1" here must match the resource name, including its spelling.
      case  LAYOUT_HOMEDEVIDER1: {
        if ("layout/home_devider_1_0".equals(tag)) {
          return new HomeDevider1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_devider_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEDEVIDER2: {
        if ("layout/home_devider_2_0".equals(tag)) {
          return new HomeDevider2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_devider_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMLIGHTCOURSE: {
        if ("layout/home_item_light_course_0".equals(tag)) {
          return new HomeItemLightCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_light_course is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMUNIFIEDEDITION: {
        if ("layout/home_item_unified_edition_0".equals(tag)) {
          return new HomeItemUnifiedEditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_unified_edition is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESHOWDETAIL: {
        if ("layout/home_show_detail_0".equals(tag)) {
          return new HomeShowDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_show_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMETITLE: {
        if ("layout/home_title_0".equals(tag)) {
          return new HomeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKKNOWLEDGE: {
        if ("layout/item_book_knowledge_0".equals(tag)) {
          return new ItemBookKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_knowledge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKLESSON: {
        if ("layout/item_book_lesson_0".equals(tag)) {
          return new ItemBookLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_lesson is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERGROUPFLOAT: {
        if ("layout/item_ordergroup_float_0".equals(tag)) {
          return new ItemOrdergroupFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ordergroup_float is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECORD: {
        if ("layout/item_record_0".equals(tag)) {
          return new ItemRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICELIST: {
        if ("layout/item_voice_list_0".equals(tag)) {
          return new ItemVoiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPBOOKING: {
        if ("layout/layout_group_booking_0".equals(tag)) {
          return new LayoutGroupBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHAREWEEKREPORT: {
        if ("layout/layout_share_week_report_0".equals(tag)) {
          return new LayoutShareWeekReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_week_report is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENT: {
        if ("layout/mine_fragment_0".equals(tag)) {
          return new MineFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERGROUPFLOATFRAGMENT: {
        if ("layout/order_group_float_fragment_0".equals(tag)) {
          return new OrderGroupFloatFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_group_float_fragment is invalid. Received: " + tag);
      }
      // The patriarch_center item layouts straddle the two methods: ids 48 to 50 have their cases
      // here, and learn_detail, id 51, opens the second switch.
      case  LAYOUT_PATRIARCHCENTERITEMDYNAMICEMPTY: {
        if ("layout/patriarch_center_item_dynamic_empty_0".equals(tag)) {
          return new PatriarchCenterItemDynamicEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_dynamic_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_PATRIARCHCENTERITEMFAKETITLE: {
        if ("layout/patriarch_center_item_fake_title_0".equals(tag)) {
          return new PatriarchCenterItemFakeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_fake_title is invalid. Received: " + tag);
      }
      case  LAYOUT_PATRIARCHCENTERITEMLEARNDATE: {
        if ("layout/patriarch_center_item_learn_date_0".equals(tag)) {
          return new PatriarchCenterItemLearnDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_learn_date is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch. Every id from 1 to 50 has one, so
    // through getDataBinder control reaches here only if the constants and cases no longer
    // correspond.
    return null;
  }

  /**
   * Same compare-then-construct pattern as createBindingFirstHalf, for internal ids 51 through 73,
   * reached when (internalId - 1) / 50 equals 1. Ids 74 to 100 would also be sent here, so a new
   * layout numbered in that range needs its case in this switch.
   */
  private final ViewDataBinding createBindingSecondHalf(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the lowest value routed to this method.
      case  LAYOUT_PATRIARCHCENTERITEMLEARNDETAIL: {
        if ("layout/patriarch_center_item_learn_detail_0".equals(tag)) {
          return new PatriarchCenterItemLearnDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_learn_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_PATRIARCHCENTERITEMLEARNHISTOGRAMSHOWMORE: {
        if ("layout/patriarch_center_item_learn_histogram_show_more_0".equals(tag)) {
          return new PatriarchCenterItemLearnHistogramShowMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_learn_histogram_show_more is invalid. Received: " + tag);
      }
      case  LAYOUT_PATRIARCHCENTERITEMLEARNHISTOGRAMTITLE: {
        if ("layout/patriarch_center_item_learn_histogram_title_0".equals(tag)) {
          return new PatriarchCenterItemLearnHistogramTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_learn_histogram_title is invalid. Received: " + tag);
      }
      case  LAYOUT_PATRIARCHCENTERITEMLEARNTEXTHISTOGRAM: {
        if ("layout/patriarch_center_item_learn_text_histogram_0".equals(tag)) {
          return new PatriarchCenterItemLearnTextHistogramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_learn_text_histogram is invalid. Received: " + tag);
      }
      case  LAYOUT_PATRIARCHCENTERITEMLEARNTEXTTIME: {
        if ("layout/patriarch_center_item_learn_text_time_0".equals(tag)) {
          return new PatriarchCenterItemLearnTextTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_learn_text_time is invalid. Received: " + tag);
      }
      case  LAYOUT_PATRIARCHCENTERITEMLEARNEDTEXT: {
        if ("layout/patriarch_center_item_learned_text_0".equals(tag)) {
          return new PatriarchCenterItemLearnedTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_center_item_learned_text is invalid. Received: " + tag);
      }
      case  LAYOUT_PATRIARCHCONTROLACTIVITY: {
        if ("layout/patriarch_control_activity_0".equals(tag)) {
          return new PatriarchControlActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patriarch_control_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMENDGROUPITEM: {
        if ("layout/recommend_group_item_0".equals(tag)) {
          return new RecommendGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recommend_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMENDGROUPITEMSMALL: {
        if ("layout/recommend_group_item_small_0".equals(tag)) {
          return new RecommendGroupItemSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recommend_group_item_small is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGACTIVITY: {
        if ("layout/setting_activity_0".equals(tag)) {
          return new SettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMFAILUREDIALOG: {
        if ("layout/team_failure_dialog_0".equals(tag)) {
          return new TeamFailureDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_failure_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMSHAREDIALOG: {
        if ("layout/team_share_dialog_0".equals(tag)) {
          return new TeamShareDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_share_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMSHAREF2FDIALOG: {
        if ("layout/team_share_f2f_dialog_0".equals(tag)) {
          return new TeamShareF2fDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_share_f2f_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_UNIFIEDEDITIONDIALOGFRAGMENT: {
        if ("layout/unified_edition_dialog_fragment_0".equals(tag)) {
          return new UnifiedEditionDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for unified_edition_dialog_fragment is invalid. Received: " + tag);
      }
      // The non-floating user-info layout. Its tag lacks the "floating_" part, so the two
      // user-info layouts cannot accept each other's views.
      case  LAYOUT_USERINFOSETTINGACTIVITYLAYOUT: {
        if ("layout/user_info_setting_activity_layout_0".equals(tag)) {
          return new UserInfoSettingActivityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_info_setting_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICELISTFRAGMENT: {
        if ("layout/voice_list_fragment_0".equals(tag)) {
          return new VoiceListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WECHATACCOUNTFRAGMENT: {
        if ("layout/we_chat_account_fragment_0".equals(tag)) {
          return new WeChatAccountFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for we_chat_account_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKREPORTDETAILACTIVITY: {
        if ("layout/week_report_detail_activity_0".equals(tag)) {
          return new WeekReportDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for week_report_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKREPORTLISTACTIVITY: {
        if ("layout/week_report_list_activity_0".equals(tag)) {
          return new WeekReportListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for week_report_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKREPORTLISTITEM: {
        if ("layout/week_report_list_item_0".equals(tag)) {
          return new WeekReportListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for week_report_list_item is invalid. Received: " + tag);
      }
      // The two learned-item layouts for week reports differ only in the last word of their names,
      // and each tag check accepts only its own name.
      case  LAYOUT_WEEKREPORTLISTITEMLEARNEDPINYIN: {
        if ("layout/week_report_list_item_learned_pinyin_0".equals(tag)) {
          return new WeekReportListItemLearnedPinyinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for week_report_list_item_learned_pinyin is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKREPORTLISTITEMLEARNEDTEXT: {
        if ("layout/week_report_list_item_learned_text_0".equals(tag)) {
          return new WeekReportListItemLearnedTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for week_report_list_item_learned_text is invalid. Received: " + tag);
      }
      // Id 73, the last case. No case in either switch uses a value above the highest constant.
      case  LAYOUT_WEEKREPORTTOTAL: {
        if ("layout/week_report_total_0".equals(tag)) {
          return new WeekReportTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for week_report_total is invalid. Received: " + tag);
      }
    }
    // Returned only for an internalId without a case here. Given the routing in getDataBinder,
    // that means an id from 51 to 100 that no case covers.
    return null;
  }

  /**
   * Entry point for a single root view. It turns the resource id into an internal id, rejects an
   * untagged view, picks a create method by arithmetic and lets that method construct a binding or
   * throw. An unknown layout id yields null without the view ever being examined. A known id with
   * a missing or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key, so any resource id outside the 73
    // entries comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are internal ids. A 0 skips the tag check and the routing and goes
    // straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an unknown layout never needs a tagged
      // view.
      final Object tag = view.getTag();
      // A null tag fails with RuntimeException before routing. The create methods therefore never
      // see null, but they still throw on any wrong non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits ids into blocks of 50, subtracting one because ids start at 1. For example, id 1
      // gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 73 gives 72 /
      // 50 = 1. The ids are positive, so the truncating division never yields a negative index.
      int catIndex = (localizedLayoutId - 1) / 50;
      // Only catIndex 0 and 1 have cases. With ids capped at 73 no other value occurs, and a value
      // of 2 or more would leave the switch and return null.
      switch(catIndex) {
        case 0: {
          // Ids 1 to 50.
          return createBindingFirstHalf(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 73, and by the arithmetic any id up to 100.
          return createBindingSecondHalf(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, or for a catIndex that matched no case.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. Null or empty arrays return null at
   * once. For a layout known here it reads the tag of the first view only and throws if that tag
   * is null. No branch of this method constructs a binding, so whenever it returns, the result is
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing, so views[0] below never hits a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method. An absent key gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is consulted. The others are not read.
      final Object tag = views[0].getTag();
      // Same rule as in the single-view method: a known layout whose first view has no tag fails
      // with RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts, and also for known ones once the tag check passes.
    return null;
  }

  /**
   * Reverse of getDataBinder: maps a root view tag back to its R.layout id. It returns 0 if the
   * tag is null or malformed, or if it names a layout that INTERNAL_LAYOUT_ID_LOOKUP does not
   * hold. The name is resolved through the running application's resources, so
   * SXTApplication.instance must refer to a live application when this is called.
   */
  @Override
  public int getLayoutId(String tag) {
    // A root tag reads "layout/<name>_0", or "layout-xlarge/<name>_0" for the large-screen variant;
    // its layout id is found by that name.
    String prefix = tag != null && tag.startsWith("layout-xlarge/") ? "layout-xlarge/" : "layout/";
    // The prefix falls back to "layout/" for any tag that does not start with the xlarge form, so
    // a tag such as "menu/x_0" fails startsWith here and yields 0. Tags must also end in "_0", so
    // "layout/home_title" without the suffix yields 0. Null is rejected first, so the substring
    // below never sees null.
    if (tag == null || !tag.startsWith(prefix) || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the prefix and the trailing "_0". For "layout/home_title_0" the prefix has length 7
    // and the tag length 19, so substring(7, 17) gives "home_title". For
    // "layout-xlarge/activity_report_share_0" the prefix has length 14 and the name is
    // "activity_report_share". The prefix ends in '/' and the suffix starts with '_', so the two
    // cannot overlap and the bounds stay valid.
    String name = tag.substring(prefix.length(), tag.length() - 2);
    // Resources.getIdentifier searches the "layout" resources of the app's own package by name and
    // returns 0 when there is no such resource. Both variants of activity_report_share resolve to
    // the same id here, because they share one resource name.
    int layoutId = SXTApplication.instance.getResources().getIdentifier(name, "layout", SXTApplication.instance.getPackageName());
    // A layout id found by name is returned only if this mapper handles it, so an existing layout
    // that is not in the table yields 0. A getIdentifier result of 0 also yields 0, since resource
    // ids are never 0 and so 0 is not a key in the table.
    return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
  }

  /**
   * Returns the bindable-property name for a numeric id from the InnerBrLookup table.
   * SparseArray.get returns null for an id without an entry, so any id outside 0 to 8 gives null.
   * For example, 6 gives "viewModel" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists two further mappers for layouts that this class does not handle: the library's
   * base-adapters mapper and the one in the support package. Each call creates a fresh list and
   * fresh mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Named by its fully qualified name because it shares the simple name DataBinderMapperImpl
    // with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The support package's mapper has the same simple name, so it is also written out in full.
    result.add(new cn.com.obdarix.shuxiaotong.support.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table behind convertBrIdToString. As a nested static class, its static
   * block runs on the first access to sKeys, that is on the first call of convertBrIdToString, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 10 is only an initial size. Nine entries are put below, under keys 0 through
     * 8 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Key 0 maps to "_all". Keys 1 to 8 each name a single property, in the order of the put
      // calls.
      sKeys.put(0, "_all");
      sKeys.put(1, "show");
      sKeys.put(2, "item");
      sKeys.put(3, "verifyCode");
      sKeys.put(4, "phoneNumber");
      sKeys.put(5, "newPhoneNumber");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "weekReportShareData");
      // Last entry, so 8 is the highest id that convertBrIdToString resolves to a non-null name.
      sKeys.put(8, "teamInfo");
    }
  }
}
