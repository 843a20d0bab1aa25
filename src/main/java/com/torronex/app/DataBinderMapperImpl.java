/*
 * Maps Android layout resource ids to data binding classes for the androidx data binding runtime,
 * and maps root view tags and binding variable ids back again. A static SparseIntArray turns each
 * R.layout id into a dense local number from 1 to 92. getDataBinder splits that number into two
 * ranges of fifty and hands it to one of two factory methods. Each factory method compares the
 * root view's tag string with the expected value before it constructs the binding. getLayoutId
 * turns a tag string back into an R.layout id, and convertBrIdToString turns a variable id into
 * its name, each through a nested holder class loaded on first use.
 */
package com.torronex.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AddDeviceApConnectBindingImpl;
import app.databinding.AddDoneBinding;
import app.databinding.AddDoneDialogBinding;
import app.databinding.AddEffectBinding;
import app.databinding.AddGroupBinding;
import app.databinding.AddLocationBinding;
import app.databinding.AdvancedHostBinding;
import app.databinding.ApConnectBindingImpl;
import app.databinding.ApFailedBinding;
import app.databinding.BlueFiRetryBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.CheckableItemBinding2;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.ColorEffectPlayerBinding;
import app.databinding.ColorPickerBinding;
import app.databinding.ColorPickerBinding2;
import app.databinding.ColorPickerBindingImpl;
import app.databinding.ColorTypeNavBinding;
import app.databinding.DataListBinding;
import app.databinding.DeviceAddBinding;
import app.databinding.DeviceCheckBinding;
import app.databinding.DeviceConnectBinding;
import app.databinding.DeviceItemBinding;
import app.databinding.DeviceItemBinding2;
import app.databinding.DeviceListBinding;
import app.databinding.DeviceListBinding3;
import app.databinding.DeviceListBinding4;
import app.databinding.DeviceListBindingImpl;
import app.databinding.FenviRenBinding;
import app.databinding.DeviceSearchBinding;
import app.databinding.DeviceSettingBindingImpl;
import app.databinding.DeviceSettingsBinding;
import app.databinding.DeviceStatusBinding;
import app.databinding.DeviceStatusBinding2;
import app.databinding.DeviceStatusBindingImpl;
import app.databinding.DeviceSwitchBinding;
import app.databinding.DialogBinding;
import app.databinding.DialogConfirmBinding;
import app.databinding.DialogRequireGpsBinding;
import app.databinding.EditNameDialogBinding;
import app.databinding.EmptyScanBinding;
import app.databinding.FirmwareUpdateBinding;
import app.databinding.FragmentAdddevicesceneAddezAddfailedezBinding;
import app.databinding.FragmentAdddevicesceneAddezChoosewifiBinding;
import app.databinding.FragmentChooseOtherAddDeviceMethodBinding;
import app.databinding.FragmentColorPickerScheduleBinding;
import app.databinding.FragmentGroupsceneColorBinding;
import app.databinding.FragmentPickTimeForSharingUserBinding;
import app.databinding.FragmentVerifyEmailBinding;
import app.databinding.GoSettingBinding;
import app.databinding.GoSettingBinding2;
import app.databinding.GroupDeviceBindingImpl;
import app.databinding.GroupDeviceItemAltBinding;
import app.databinding.GroupDeviceItemBinding;
import app.databinding.GroupListBinding;
import app.databinding.GroupScheduleBinding;
import app.databinding.GroupSceneBinding;
import app.databinding.GroupSceneSettingsBinding;
import app.databinding.HomeBinding;
import app.databinding.ItemDeviceBinding;
import app.databinding.LanguageSettingBinding;
import app.databinding.ListItemBindingImpl;
import app.databinding.LocationGroupDialogBinding;
import app.databinding.LayoutItemEditShareGroupForUserBinding;
import app.databinding.LoginBinding2;
import app.databinding.MainActivityBinding;
import app.databinding.MainSceneBinding;
import app.databinding.PagerNavigationBinding;
import app.databinding.PasswordOtpBinding;
import app.databinding.PlayerRecorderBinding;
import app.databinding.ProfileBinding;
import app.databinding.QrCodeDialogBindingImpl;
import app.databinding.RegisterBinding;
import app.databinding.RegisterBinding2;
import app.databinding.RequireBluetoothDialogBindingImpl;
import app.databinding.RuleItemBinding;
import app.databinding.ScanResultBinding;
import app.databinding.ScanResultBinding2;
import app.databinding.ShareDataBinding;
import app.databinding.SwitchDeviceItemBinding;
import app.databinding.SwitchItemBinding;
import app.databinding.SwitchRowBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TempColorPickerBinding;
import app.databinding.TempPickerBinding;
import app.databinding.TimePickerBindingImpl;
import app.databinding.TimerEditBinding;
import app.databinding.TotalSuccessBinding;
import app.databinding.UpdateAllBinding;
import app.databinding.WeekScheduleBinding;
import app.databinding.WifiConnectBindingImpl;
import app.databinding.WifiSetupBinding;

/**
 * Holds no instance state: every table is static, filled once during class initialization, and no
 * code shown here writes to them afterwards, so one instance answers the same way as any other.
 * The runtime calls the overridden methods below. A null from either getDataBinder tells the
 * caller that this mapper has no binding for the requested layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not own. The numbers must stay contiguous
   * and in this order, because (n - 1) / 50 picks the factory method: 1 to 50 must have cases in
   * createGroupOneBinding, and 51 to 92 must have cases in createGroupTwoBinding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_ACTIVITYPLAYER = 2;
  private static final int LAYOUT_DIALOGDELETEGROUP = 3;
  private static final int LAYOUT_DIALOGDELETELOCATION = 4;
  private static final int LAYOUT_DIALOGEDITNAME = 5;
  private static final int LAYOUT_DIALOGMOVEDEVICE = 6;
  private static final int LAYOUT_DIALOGQRINFO = 7;
  private static final int LAYOUT_DIALOGREQUIREBLUETOOTH = 8;
  private static final int LAYOUT_DIALOGREQUIREGPS = 9;
  private static final int LAYOUT_DIALOGREQUIREPERMISSIONLOCATION = 10;
  private static final int LAYOUT_DIALOGREQUIREPERMISSIONNEARBYBLUETOOTH = 11;
  private static final int LAYOUT_DIALOGSHARINGUSERNOTIFICATION = 12;
  private static final int LAYOUT_DIALOGWAITING = 13;
  /**
   * Dialog layouts take 1 to 13, and fragment layouts start here at 14. The grouping by prefix is
   * only an ordering; routing depends on the number alone, not on the kind of layout.
   */
  private static final int LAYOUT_FRAGMENTADDBLEMESH = 14;
  private static final int LAYOUT_FRAGMENTADDMULTIDEVICESMARTCONFIG = 15;
  private static final int LAYOUT_FRAGMENTADDMULTIDEVICESMARTCONFIGPROGRESS = 16;
  private static final int LAYOUT_FRAGMENTADDSUBBLUETOOTHMESHDEVICE = 17;
  private static final int LAYOUT_FRAGMENTADDDEVICESCENEADDBLUEFICONNECT = 18;
  private static final int LAYOUT_FRAGMENTADDDEVICESCENEADDBLUFIPROGRESS = 19;
  private static final int LAYOUT_FRAGMENTADDDEVICESCENEADDAPADDFAILEDAP = 20;
  private static final int LAYOUT_FRAGMENTADDDEVICESCENEADDAPCONNECT = 21;
  private static final int LAYOUT_FRAGMENTADDDEVICESCENEADDEZADDFAILEDEZ = 22;
  private static final int LAYOUT_FRAGMENTADDDEVICESCENEADDEZCHOOSEWIFI = 23;
  private static final int LAYOUT_FRAGMENTADDDEVICESCENEADDEZCONNECT = 24;
  private static final int LAYOUT_FRAGMENTADDGROUPADDGROUP = 25;
  private static final int LAYOUT_FRAGMENTADDLOCATIONADDLOCATION = 26;
  private static final int LAYOUT_FRAGMENTALLGROUPFORCONTROL = 27;
  private static final int LAYOUT_FRAGMENTALLHOSTFORSHARING = 28;
  private static final int LAYOUT_FRAGMENTBLUETOOTHSCANDEVICE = 29;
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 30;
  private static final int LAYOUT_FRAGMENTCHANGEWIFIUSINGSMARTCONFIG = 31;
  private static final int LAYOUT_FRAGMENTCHANGEWIFIUSINGSMARTCONFIGPROGRESS = 32;
  private static final int LAYOUT_FRAGMENTCHOOSEGROUPFORSHARE = 33;
  private static final int LAYOUT_FRAGMENTCHOOSEHUBFORADDDEVICE = 34;
  private static final int LAYOUT_FRAGMENTCHOOSEOTHERADDDEVICEMETHOD = 35;
  private static final int LAYOUT_FRAGMENTCOLORPICKERSCHEDULE = 36;
  private static final int LAYOUT_FRAGMENTCOMMONADDEFFECT = 37;
  private static final int LAYOUT_FRAGMENTCOMMONADDSCHEDULE = 38;
  private static final int LAYOUT_FRAGMENTCOMMONUPDATELIST = 39;
  private static final int LAYOUT_FRAGMENTCONTROLCOLOR = 40;
  /**
   * The five fragment_fenviren_* layouts are filed under these LAYOUT_FRAGMENTDEVICESCENE*
   * constants, 41 to 45. The static block below pairs each layout with its constant, and that
   * constant, not the layout name, decides which case builds the binding.
   */
  private static final int LAYOUT_FRAGMENTDEVICESCENECOLOR = 41;
  private static final int LAYOUT_FRAGMENTDEVICESCENECOLORSHAREUSER = 42;
  private static final int LAYOUT_FRAGMENTDEVICESCENENAV = 43;
  private static final int LAYOUT_FRAGMENTDEVICESCENESETTING = 44;
  private static final int LAYOUT_FRAGMENTDEVICESCENETEMPERATURE = 45;
  private static final int LAYOUT_FRAGMENTEDITSHAREGROUPFORUSER = 46;
  private static final int LAYOUT_FRAGMENTFORCECHANGEPASSWORD = 47;
  private static final int LAYOUT_FRAGMENTGROUPSCENECOLOR = 48;
  private static final int LAYOUT_FRAGMENTGROUPSCENEDANCE = 49;
  /**
   * The last number handled by the first factory: (50 - 1) / 50 = 0, so it goes to
   * createGroupOneBinding.
   */
  private static final int LAYOUT_FRAGMENTGROUPSCENEDEVICELIST = 50;
  /**
   * The first number handled by the second factory: (51 - 1) / 50 = 1, so it goes to
   * createGroupTwoBinding.
   */
  private static final int LAYOUT_FRAGMENTGROUPSCENENAV = 51;
  private static final int LAYOUT_FRAGMENTGROUPSCENESETTING = 52;
  private static final int LAYOUT_FRAGMENTGROUPSCENETEMPERATURE = 53;
  private static final int LAYOUT_FRAGMENTLISTUSERFORSHARE = 54;
  private static final int LAYOUT_FRAGMENTMAINSCENEHOME = 55;
  private static final int LAYOUT_FRAGMENTMAINSCENENAV = 56;
  private static final int LAYOUT_FRAGMENTONOFF = 57;
  private static final int LAYOUT_FRAGMENTPERIOD = 58;
  private static final int LAYOUT_FRAGMENTPICKGROUP = 59;
  private static final int LAYOUT_FRAGMENTPICKTIME = 60;
  private static final int LAYOUT_FRAGMENTPICKTIMEFORSHARINGUSER = 61;
  private static final int LAYOUT_FRAGMENTREGISTERSCENELOGIN = 62;
  private static final int LAYOUT_FRAGMENTREGISTERSCENEREGISTER = 63;
  private static final int LAYOUT_FRAGMENTREGISTERSCENEREGISTEREMAIL = 64;
  private static final int LAYOUT_FRAGMENTREGISTERSCENEREGISTERPHONENUMBER = 65;
  private static final int LAYOUT_FRAGMENTREGISTERSCENERESETPASSWORDCONFIRMPIN = 66;
  private static final int LAYOUT_FRAGMENTREPEATSELECT = 67;
  private static final int LAYOUT_FRAGMENTSETTINGSCENEADVANCED = 68;
  private static final int LAYOUT_FRAGMENTSETTINGSCENEADVANCEDNAV = 69;
  private static final int LAYOUT_FRAGMENTSETTINGSCENEMAIN = 70;
  private static final int LAYOUT_FRAGMENTSETTINGSCENEUSERSETTING = 71;
  private static final int LAYOUT_FRAGMENTSUBDEVICEMESH = 72;
  private static final int LAYOUT_FRAGMENTTEMPERATURESHAREUSER = 73;
  private static final int LAYOUT_FRAGMENTVERIFYEMAIL = 74;
  /**
   * Item and row layouts for list entries take 75 to 92. They are all in the second factory group.
   */
  private static final int LAYOUT_ITEMBLUETOOTHSCANLAYOUT = 75;
  private static final int LAYOUT_ITEMDEVICE = 76;
  private static final int LAYOUT_ITEMMAINSCENEGROUP = 77;
  private static final int LAYOUT_ITEMMAINSCENEGROUPDEVICE = 78;
  private static final int LAYOUT_ITEMUPDATEDEVICESCENEDEVICE = 79;
  private static final int LAYOUT_LAYOUTADDMULTIDEVICESMARTCONFIGPROGRESS = 80;
  private static final int LAYOUT_LAYOUTALLGROUPFORCONTROL = 81;
  private static final int LAYOUT_LAYOUTCHOOSEDEVICEFORSMARTCONFIG = 82;
  private static final int LAYOUT_LAYOUTITEMADDDEVICEPROGRESS = 83;
  private static final int LAYOUT_LAYOUTITEMADDSUBDEVICEBLUETOOTHMESHPROGRESS = 84;
  private static final int LAYOUT_LAYOUTITEMCHOOSEGROUPFORSHARE = 85;
  private static final int LAYOUT_LAYOUTITEMDATEOFWEEK = 86;
  private static final int LAYOUT_LAYOUTITEMEDITSHAREGROUPFORUSER = 87;
  private static final int LAYOUT_LAYOUTITEMLISTUSERFORSHARE = 88;
  private static final int LAYOUT_LAYOUTITEMPICKGROUP = 89;
  private static final int LAYOUT_LAYOUTITEMSCHEDULE = 90;
  private static final int LAYOUT_LAYOUTITEMSUBDEVICEBLUETOOTHMESH = 91;
  /**
   * The highest local number, 92, which equals the initial capacity of layoutIds. A new layout
   * numbered 93 to 100 still routes to the second factory, because 99 / 50 = 1. Number 101 would
   * give 100 / 50 = 2, which no routing case handles, so getDataBinder would return null.
   */
  private static final int LAYOUT_LAYOUTOWNERSHARING = 92;

  /**
   * Maps R.layout ids (keys) to the local numbers above (values). The constructor argument only
   * presizes the array, and SparseIntArray grows if more entries are added.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(92);

  static {
    // Insertion order does not matter, because SparseIntArray keeps its keys sorted and finds them
    // by binary search. What matters is that each R.layout id is paired with the constant whose
    // factory case expects that layout's tag.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    layoutIds.put(R.layout.dialog_delete_group, LAYOUT_DIALOGDELETEGROUP);
    layoutIds.put(R.layout.dialog_delete_location, LAYOUT_DIALOGDELETELOCATION);
    layoutIds.put(R.layout.dialog_edit_name, LAYOUT_DIALOGEDITNAME);
    layoutIds.put(R.layout.dialog_move_device, LAYOUT_DIALOGMOVEDEVICE);
    layoutIds.put(R.layout.dialog_qr_info, LAYOUT_DIALOGQRINFO);
    layoutIds.put(R.layout.dialog_require_bluetooth, LAYOUT_DIALOGREQUIREBLUETOOTH);
    layoutIds.put(R.layout.dialog_require_gps, LAYOUT_DIALOGREQUIREGPS);
    layoutIds.put(R.layout.dialog_require_permission_location, LAYOUT_DIALOGREQUIREPERMISSIONLOCATION);
    layoutIds.put(R.layout.dialog_require_permission_nearby_bluetooth, LAYOUT_DIALOGREQUIREPERMISSIONNEARBYBLUETOOTH);
    layoutIds.put(R.layout.dialog_sharing_user_notification, LAYOUT_DIALOGSHARINGUSERNOTIFICATION);
    // dialog_waiting is paired with 13, the last dialog number; the factory case for 13 checks for
    // the tag "layout/dialog_waiting_0".
    layoutIds.put(R.layout.dialog_waiting, LAYOUT_DIALOGWAITING);
    layoutIds.put(R.layout.fragment_add_ble_mesh, LAYOUT_FRAGMENTADDBLEMESH);
    layoutIds.put(R.layout.fragment_add_multi_device_smart_config, LAYOUT_FRAGMENTADDMULTIDEVICESMARTCONFIG);
    layoutIds.put(R.layout.fragment_add_multi_device_smart_config_progress, LAYOUT_FRAGMENTADDMULTIDEVICESMARTCONFIGPROGRESS);
    layoutIds.put(R.layout.fragment_add_sub_bluetooth_mesh_device, LAYOUT_FRAGMENTADDSUBBLUETOOTHMESHDEVICE);
    layoutIds.put(R.layout.fragment_adddevicescene_add_bluefi_connect, LAYOUT_FRAGMENTADDDEVICESCENEADDBLUEFICONNECT);
    layoutIds.put(R.layout.fragment_adddevicescene_add_blufi_progress, LAYOUT_FRAGMENTADDDEVICESCENEADDBLUFIPROGRESS);
    layoutIds.put(R.layout.fragment_adddevicescene_addap_addfailedap, LAYOUT_FRAGMENTADDDEVICESCENEADDAPADDFAILEDAP);
    layoutIds.put(R.layout.fragment_adddevicescene_addap_connect, LAYOUT_FRAGMENTADDDEVICESCENEADDAPCONNECT);
    layoutIds.put(R.layout.fragment_adddevicescene_addez_addfailedez, LAYOUT_FRAGMENTADDDEVICESCENEADDEZADDFAILEDEZ);
    layoutIds.put(R.layout.fragment_adddevicescene_addez_choosewifi, LAYOUT_FRAGMENTADDDEVICESCENEADDEZCHOOSEWIFI);
    layoutIds.put(R.layout.fragment_adddevicescene_addez_connect, LAYOUT_FRAGMENTADDDEVICESCENEADDEZCONNECT);
    layoutIds.put(R.layout.fragment_addgroup_addgroup, LAYOUT_FRAGMENTADDGROUPADDGROUP);
    layoutIds.put(R.layout.fragment_addlocation_addlocation, LAYOUT_FRAGMENTADDLOCATIONADDLOCATION);
    layoutIds.put(R.layout.fragment_all_group_for_control, LAYOUT_FRAGMENTALLGROUPFORCONTROL);
    layoutIds.put(R.layout.fragment_all_host_for_sharing, LAYOUT_FRAGMENTALLHOSTFORSHARING);
    layoutIds.put(R.layout.fragment_bluetooth_scan_device, LAYOUT_FRAGMENTBLUETOOTHSCANDEVICE);
    layoutIds.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIds.put(R.layout.fragment_change_wifi_using_smart_config, LAYOUT_FRAGMENTCHANGEWIFIUSINGSMARTCONFIG);
    layoutIds.put(R.layout.fragment_change_wifi_using_smart_config_progress, LAYOUT_FRAGMENTCHANGEWIFIUSINGSMARTCONFIGPROGRESS);
    layoutIds.put(R.layout.fragment_choose_group_for_share, LAYOUT_FRAGMENTCHOOSEGROUPFORSHARE);
    layoutIds.put(R.layout.fragment_choose_hub_for_add_device, LAYOUT_FRAGMENTCHOOSEHUBFORADDDEVICE);
    layoutIds.put(R.layout.fragment_choose_other_add_device_method, LAYOUT_FRAGMENTCHOOSEOTHERADDDEVICEMETHOD);
    layoutIds.put(R.layout.fragment_color_picker_schedule, LAYOUT_FRAGMENTCOLORPICKERSCHEDULE);
    layoutIds.put(R.layout.fragment_common_add_effect, LAYOUT_FRAGMENTCOMMONADDEFFECT);
    layoutIds.put(R.layout.fragment_common_add_schedule, LAYOUT_FRAGMENTCOMMONADDSCHEDULE);
    layoutIds.put(R.layout.fragment_common_updatelist, LAYOUT_FRAGMENTCOMMONUPDATELIST);
    layoutIds.put(R.layout.fragment_control_color, LAYOUT_FRAGMENTCONTROLCOLOR);
    // Here a fragment_fenviren_* layout is paired with a DEVICESCENE constant. The binding that
    // results is whatever the case for 41 constructs, so a new pairing must check the case body as
    // well as the constant name.
    layoutIds.put(R.layout.fragment_fenviren_color, LAYOUT_FRAGMENTDEVICESCENECOLOR);
    layoutIds.put(R.layout.fragment_fenviren_color_share_user, LAYOUT_FRAGMENTDEVICESCENECOLORSHAREUSER);
    layoutIds.put(R.layout.fragment_fenviren_nav, LAYOUT_FRAGMENTDEVICESCENENAV);
    layoutIds.put(R.layout.fragment_fenviren_setting, LAYOUT_FRAGMENTDEVICESCENESETTING);
    layoutIds.put(R.layout.fragment_fenviren_temperature, LAYOUT_FRAGMENTDEVICESCENETEMPERATURE);
    layoutIds.put(R.layout.fragment_edit_share_group_for_user, LAYOUT_FRAGMENTEDITSHAREGROUPFORUSER);
    layoutIds.put(R.layout.fragment_force_change_password, LAYOUT_FRAGMENTFORCECHANGEPASSWORD);
    layoutIds.put(R.layout.fragment_groupscene_color, LAYOUT_FRAGMENTGROUPSCENECOLOR);
    layoutIds.put(R.layout.fragment_groupscene_dance, LAYOUT_FRAGMENTGROUPSCENEDANCE);
    layoutIds.put(R.layout.fragment_groupscene_devicelist, LAYOUT_FRAGMENTGROUPSCENEDEVICELIST);
    layoutIds.put(R.layout.fragment_groupscene_nav, LAYOUT_FRAGMENTGROUPSCENENAV);
    layoutIds.put(R.layout.fragment_groupscene_setting, LAYOUT_FRAGMENTGROUPSCENESETTING);
    layoutIds.put(R.layout.fragment_groupscene_temperature, LAYOUT_FRAGMENTGROUPSCENETEMPERATURE);
    // fragment_list_user_for_share is paired with 54 and so is served by createGroupTwoBinding;
    // layouts earlier in this block up to fragment_groupscene_devicelist (50) are served by
    // createGroupOneBinding.
    layoutIds.put(R.layout.fragment_list_user_for_share, LAYOUT_FRAGMENTLISTUSERFORSHARE);
    layoutIds.put(R.layout.fragment_mainscene_home, LAYOUT_FRAGMENTMAINSCENEHOME);
    layoutIds.put(R.layout.fragment_mainscene_nav, LAYOUT_FRAGMENTMAINSCENENAV);
    layoutIds.put(R.layout.fragment_on_off, LAYOUT_FRAGMENTONOFF);
    layoutIds.put(R.layout.fragment_period, LAYOUT_FRAGMENTPERIOD);
    layoutIds.put(R.layout.fragment_pick_group, LAYOUT_FRAGMENTPICKGROUP);
    layoutIds.put(R.layout.fragment_pick_time, LAYOUT_FRAGMENTPICKTIME);
    layoutIds.put(R.layout.fragment_pick_time_for_sharing_user, LAYOUT_FRAGMENTPICKTIMEFORSHARINGUSER);
    layoutIds.put(R.layout.fragment_registerscene_login, LAYOUT_FRAGMENTREGISTERSCENELOGIN);
    layoutIds.put(R.layout.fragment_registerscene_register, LAYOUT_FRAGMENTREGISTERSCENEREGISTER);
    layoutIds.put(R.layout.fragment_registerscene_register_email, LAYOUT_FRAGMENTREGISTERSCENEREGISTEREMAIL);
    layoutIds.put(R.layout.fragment_registerscene_register_phone_number, LAYOUT_FRAGMENTREGISTERSCENEREGISTERPHONENUMBER);
    layoutIds.put(R.layout.fragment_registerscene_resetpassword_confirmpin, LAYOUT_FRAGMENTREGISTERSCENERESETPASSWORDCONFIRMPIN);
    layoutIds.put(R.layout.fragment_repeat_select, LAYOUT_FRAGMENTREPEATSELECT);
    layoutIds.put(R.layout.fragment_settingscene_advanced, LAYOUT_FRAGMENTSETTINGSCENEADVANCED);
    layoutIds.put(R.layout.fragment_settingscene_advanced_nav, LAYOUT_FRAGMENTSETTINGSCENEADVANCEDNAV);
    layoutIds.put(R.layout.fragment_settingscene_main, LAYOUT_FRAGMENTSETTINGSCENEMAIN);
    layoutIds.put(R.layout.fragment_settingscene_usersetting, LAYOUT_FRAGMENTSETTINGSCENEUSERSETTING);
    layoutIds.put(R.layout.fragment_sub_device_mesh, LAYOUT_FRAGMENTSUBDEVICEMESH);
    layoutIds.put(R.layout.fragment_temperature_share_user, LAYOUT_FRAGMENTTEMPERATURESHAREUSER);
    layoutIds.put(R.layout.fragment_verify_email, LAYOUT_FRAGMENTVERIFYEMAIL);
    layoutIds.put(R.layout.item_bluetooth_scan_layout, LAYOUT_ITEMBLUETOOTHSCANLAYOUT);
    layoutIds.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    // item_mainscene_group has one entry here even though two resource folders provide it. Both
    // variants share one R.layout id and therefore one local number, 77, and the factory case for
    // 77 tells them apart by tag.
    layoutIds.put(R.layout.item_mainscene_group, LAYOUT_ITEMMAINSCENEGROUP);
    layoutIds.put(R.layout.item_mainscene_group_device, LAYOUT_ITEMMAINSCENEGROUPDEVICE);
    layoutIds.put(R.layout.item_updatedevicescene_device, LAYOUT_ITEMUPDATEDEVICESCENEDEVICE);
    layoutIds.put(R.layout.layout_add_multi_device_smart_config_progress, LAYOUT_LAYOUTADDMULTIDEVICESMARTCONFIGPROGRESS);
    layoutIds.put(R.layout.layout_all_group_for_control, LAYOUT_LAYOUTALLGROUPFORCONTROL);
    layoutIds.put(R.layout.layout_choose_device_for_smart_config, LAYOUT_LAYOUTCHOOSEDEVICEFORSMARTCONFIG);
    layoutIds.put(R.layout.layout_item_add_device_progress, LAYOUT_LAYOUTITEMADDDEVICEPROGRESS);
    layoutIds.put(R.layout.layout_item_add_sub_device_bluetooth_mesh_progress, LAYOUT_LAYOUTITEMADDSUBDEVICEBLUETOOTHMESHPROGRESS);
    layoutIds.put(R.layout.layout_item_choose_group_for_share, LAYOUT_LAYOUTITEMCHOOSEGROUPFORSHARE);
    layoutIds.put(R.layout.layout_item_date_of_week, LAYOUT_LAYOUTITEMDATEOFWEEK);
    layoutIds.put(R.layout.layout_item_edit_share_group_for_user, LAYOUT_LAYOUTITEMEDITSHAREGROUPFORUSER);
    layoutIds.put(R.layout.layout_item_list_user_for_share, LAYOUT_LAYOUTITEMLISTUSERFORSHARE);
    layoutIds.put(R.layout.layout_item_pick_group, LAYOUT_LAYOUTITEMPICKGROUP);
    layoutIds.put(R.layout.layout_item_schedule, LAYOUT_LAYOUTITEMSCHEDULE);
    layoutIds.put(R.layout.layout_item_sub_device_bluetooth_mesh, LAYOUT_LAYOUTITEMSUBDEVICEBLUETOOTHMESH);
    // The last of 92 puts, which matches the 92 constants. A layout missing from this block gets 0
    // from layoutIds, so getDataBinder returns null for it even if a factory case exists.
    layoutIds.put(R.layout.layout_owner_sharing, LAYOUT_LAYOUTOWNERSHARING);
  }

  /**
   * Builds the binding for local numbers 1 to 50. localFieldId is the local number from layoutIds,
   * not an R.layout id. Each case compares the tag with the single string its layout root carries.
   * A match constructs the binding class with the component and root view, and a mismatch throws
   * IllegalArgumentException naming the layout and the tag received. getDataBinder has already
   * rejected a null tag, and with the literal on the left, equals would return false on null
   * instead of throwing.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent component, View view, int localFieldId,
      Object tag) {
    switch(localFieldId) {
      // Example: for activity_main, layoutIds gives 1, and (1 - 1) / 50 = 0 routes here. A root
      // tagged "layout/activity_main_0" then yields a MainActivityBinding. The comparison is
      // String.equals on the tag object, so a tag that is not a String, such as an Integer, never
      // matches and throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        // Reached when the root carries some other tag, for instance when a view from a different
        // layout is passed with this layout id. String concatenation puts the received tag's text
        // into the message, so the mismatch can be read from the stack trace.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // activity_player is bound to ColorEffectPlayerBinding. Binding class names in this switch
      // do not follow the layout names, so when tracing or changing a layout, find its case by the
      // tag string rather than by the class name.
      case  LAYOUT_ACTIVITYPLAYER: {
        if ("layout/activity_player_0".equals(tag)) {
          return new ColorEffectPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      }
      // dialog_delete_group gets DialogConfirmBinding, and dialog_delete_location, in the next
      // case, gets DialogBinding. Code that shows either dialog must expect the binding type for
      // its own layout, because the two types differ.
      case  LAYOUT_DIALOGDELETEGROUP: {
        if ("layout/dialog_delete_group_0".equals(tag)) {
          return new DialogConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_group is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETELOCATION: {
        if ("layout/dialog_delete_location_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_location is invalid. Received: " + tag);
      }
      // dialog_edit_name yields EditNameDialogBinding. Like every case, it constructs a new
      // binding object per call and keeps no reference to it, so repeated calls for the same view
      // produce separate objects.
      case  LAYOUT_DIALOGEDITNAME: {
        if ("layout/dialog_edit_name_0".equals(tag)) {
          return new EditNameDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOVEDEVICE: {
        if ("layout/dialog_move_device_0".equals(tag)) {
          return new LocationGroupDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_move_device is invalid. Received: " + tag);
      }
      // Some cases construct classes ending in Impl and others construct plain binding classes.
      // The mapper treats them alike, requiring only that each is a ViewDataBinding with a
      // (DataBindingComponent, View) constructor.
      case  LAYOUT_DIALOGQRINFO: {
        if ("layout/dialog_qr_info_0".equals(tag)) {
          return new QrCodeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_qr_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREBLUETOOTH: {
        if ("layout/dialog_require_bluetooth_0".equals(tag)) {
          return new RequireBluetoothDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_bluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREGPS: {
        if ("layout/dialog_require_gps_0".equals(tag)) {
          return new DialogRequireGpsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_gps is invalid. Received: " + tag);
      }
      // The location permission dialog gets GoSettingBinding, and the nearby-bluetooth permission
      // dialog in the next case gets GoSettingBinding2. Exchanging the two constructors would give
      // each dialog a binding built for the other layout.
      case  LAYOUT_DIALOGREQUIREPERMISSIONLOCATION: {
        if ("layout/dialog_require_permission_location_0".equals(tag)) {
          return new GoSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_permission_location is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREPERMISSIONNEARBYBLUETOOTH: {
        if ("layout/dialog_require_permission_nearby_bluetooth_0".equals(tag)) {
          return new GoSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_permission_nearby_bluetooth is invalid. Received: " + tag);
      }
      // dialog_sharing_user_notification yields AddDoneDialogBinding, and dialog_waiting in the
      // next case yields AddDoneBinding. These are two distinct classes despite the similar names.
      case  LAYOUT_DIALOGSHARINGUSERNOTIFICATION: {
        if ("layout/dialog_sharing_user_notification_0".equals(tag)) {
          return new AddDoneDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sharing_user_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWAITING: {
        if ("layout/dialog_waiting_0".equals(tag)) {
          return new AddDoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDBLEMESH: {
        if ("layout/fragment_add_ble_mesh_0".equals(tag)) {
          return new PagerNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_ble_mesh is invalid. Received: " + tag);
      }
      // The multi-device smart config screen uses WifiSetupBinding. Its progress screen, in the
      // next case, uses ScanResultBinding, and the sub bluetooth mesh screen after that uses
      // ScanResultBinding2, so the two ScanResult classes belong to different layouts.
      case  LAYOUT_FRAGMENTADDMULTIDEVICESMARTCONFIG: {
        if ("layout/fragment_add_multi_device_smart_config_0".equals(tag)) {
          return new WifiSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_multi_device_smart_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDMULTIDEVICESMARTCONFIGPROGRESS: {
        if ("layout/fragment_add_multi_device_smart_config_progress_0".equals(tag)) {
          return new ScanResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_multi_device_smart_config_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDSUBBLUETOOTHMESHDEVICE: {
        if ("layout/fragment_add_sub_bluetooth_mesh_device_0".equals(tag)) {
          return new ScanResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_sub_bluetooth_mesh_device is invalid. Received: " + tag);
      }
      // This tag spells "bluefi", while the tag in the next case spells "blufi". Each string must
      // equal its layout file name exactly, and the reverse table in InnerLayoutIdLookup uses the
      // same spellings, so neither spelling can stand in for the other.
      case  LAYOUT_FRAGMENTADDDEVICESCENEADDBLUEFICONNECT: {
        if ("layout/fragment_adddevicescene_add_bluefi_connect_0".equals(tag)) {
          return new AddDeviceApConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_add_bluefi_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDEVICESCENEADDBLUFIPROGRESS: {
        if ("layout/fragment_adddevicescene_add_blufi_progress_0".equals(tag)) {
          return new BlueFiRetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_add_blufi_progress is invalid. Received: " + tag);
      }
      // The addap pair: the failure screen yields ApFailedBinding, and the connect screen in the
      // next case yields ApConnectBindingImpl. The two add-device connect layouts use
      // AddDeviceApConnectBindingImpl and ApConnectBindingImpl, which are separate classes.
      case  LAYOUT_FRAGMENTADDDEVICESCENEADDAPADDFAILEDAP: {
        if ("layout/fragment_adddevicescene_addap_addfailedap_0".equals(tag)) {
          return new ApFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addap_addfailedap is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDEVICESCENEADDAPCONNECT: {
        if ("layout/fragment_adddevicescene_addap_connect_0".equals(tag)) {
          return new ApConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addap_connect is invalid. Received: " + tag);
      }
      // The addez failure and Wi-Fi choice screens use binding classes named after their layouts,
      // while the addez connect screen two cases down uses DeviceConnectBinding. Either naming
      // style is accepted by the mapper.
      case  LAYOUT_FRAGMENTADDDEVICESCENEADDEZADDFAILEDEZ: {
        if ("layout/fragment_adddevicescene_addez_addfailedez_0".equals(tag)) {
          return new FragmentAdddevicesceneAddezAddfailedezBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addez_addfailedez is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDEVICESCENEADDEZCHOOSEWIFI: {
        if ("layout/fragment_adddevicescene_addez_choosewifi_0".equals(tag)) {
          return new FragmentAdddevicesceneAddezChoosewifiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addez_choosewifi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDEVICESCENEADDEZCONNECT: {
        if ("layout/fragment_adddevicescene_addez_connect_0".equals(tag)) {
          return new DeviceConnectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addez_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDGROUPADDGROUP: {
        if ("layout/fragment_addgroup_addgroup_0".equals(tag)) {
          return new AddGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_addgroup_addgroup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDLOCATIONADDLOCATION: {
        if ("layout/fragment_addlocation_addlocation_0".equals(tag)) {
          return new AddLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_addlocation_addlocation is invalid. Received: " + tag);
      }
      // fragment_all_group_for_control yields DataListBinding, and fragment_all_host_for_sharing
      // in the next case yields DeviceListBinding. DeviceListBinding, DeviceListBinding3,
      // DeviceListBinding4 and DeviceListBindingImpl are four separate classes for four different
      // layouts in this file.
      case  LAYOUT_FRAGMENTALLGROUPFORCONTROL: {
        if ("layout/fragment_all_group_for_control_0".equals(tag)) {
          return new DataListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_group_for_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLHOSTFORSHARING: {
        if ("layout/fragment_all_host_for_sharing_0".equals(tag)) {
          return new DeviceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_host_for_sharing is invalid. Received: " + tag);
      }
      // fragment_bluetooth_scan_device yields EmptyScanBinding. Its list rows use
      // item_bluetooth_scan_layout, which is local number 75 in the other factory group.
      case  LAYOUT_FRAGMENTBLUETOOTHSCANDEVICE: {
        if ("layout/fragment_bluetooth_scan_device_0".equals(tag)) {
          return new EmptyScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bluetooth_scan_device is invalid. Received: " + tag);
      }
      // The normal password change screen yields ChangePasswordBinding, while
      // fragment_force_change_password, local number 47 below, yields ChangePasswordBindingImpl.
      // The two layouts are not interchangeable even though the class names are close.
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEWIFIUSINGSMARTCONFIG: {
        if ("layout/fragment_change_wifi_using_smart_config_0".equals(tag)) {
          return new WifiConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_wifi_using_smart_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEWIFIUSINGSMARTCONFIGPROGRESS: {
        if ("layout/fragment_change_wifi_using_smart_config_progress_0".equals(tag)) {
          return new TotalSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_wifi_using_smart_config_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEGROUPFORSHARE: {
        if ("layout/fragment_choose_group_for_share_0".equals(tag)) {
          return new ShareDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_group_for_share is invalid. Received: " + tag);
      }
      // fragment_choose_hub_for_add_device yields GroupDeviceBindingImpl, which is unrelated to
      // the GroupDeviceItemBinding classes used for item_mainscene_group in the other factory.
      case  LAYOUT_FRAGMENTCHOOSEHUBFORADDDEVICE: {
        if ("layout/fragment_choose_hub_for_add_device_0".equals(tag)) {
          return new GroupDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_hub_for_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEOTHERADDDEVICEMETHOD: {
        if ("layout/fragment_choose_other_add_device_method_0".equals(tag)) {
          return new FragmentChooseOtherAddDeviceMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_other_add_device_method is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLORPICKERSCHEDULE: {
        if ("layout/fragment_color_picker_schedule_0".equals(tag)) {
          return new FragmentColorPickerScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_color_picker_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONADDEFFECT: {
        if ("layout/fragment_common_add_effect_0".equals(tag)) {
          return new AddEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_add_effect is invalid. Received: " + tag);
      }
      // fragment_common_add_schedule yields GroupScheduleBinding. The schedule rows
      // (layout_item_schedule, 90) and the repeat selection screen (fragment_repeat_select, 67)
      // are handled in createGroupTwoBinding.
      case  LAYOUT_FRAGMENTCOMMONADDSCHEDULE: {
        if ("layout/fragment_common_add_schedule_0".equals(tag)) {
          return new GroupScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_add_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONUPDATELIST: {
        if ("layout/fragment_common_updatelist_0".equals(tag)) {
          return new UpdateAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_updatelist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTROLCOLOR: {
        if ("layout/fragment_control_color_0".equals(tag)) {
          return new ColorTypeNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_control_color is invalid. Received: " + tag);
      }
      // First of the five fragment_fenviren_* cases, 41 to 45. The color screen gets
      // ColorPickerBinding and the share-user color screen gets ColorPickerBinding2, while
      // ColorPickerBindingImpl belongs to fragment_temperature_share_user, local number 73.
      case  LAYOUT_FRAGMENTDEVICESCENECOLOR: {
        if ("layout/fragment_fenviren_color_0".equals(tag)) {
          return new ColorPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_color is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESCENECOLORSHAREUSER: {
        if ("layout/fragment_fenviren_color_share_user_0".equals(tag)) {
          return new ColorPickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_color_share_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESCENENAV: {
        if ("layout/fragment_fenviren_nav_0".equals(tag)) {
          return new FenviRenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_nav is invalid. Received: " + tag);
      }
      // fragment_fenviren_setting yields DeviceSettingBindingImpl, and fragment_settingscene_main
      // yields DeviceSettingsBinding, with a plural s. These are two different classes.
      case  LAYOUT_FRAGMENTDEVICESCENESETTING: {
        if ("layout/fragment_fenviren_setting_0".equals(tag)) {
          return new DeviceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_setting is invalid. Received: " + tag);
      }
      // The device temperature screen uses TempPickerBinding, and the group temperature screen,
      // local number 53, uses TempColorPickerBinding.
      case  LAYOUT_FRAGMENTDEVICESCENETEMPERATURE: {
        if ("layout/fragment_fenviren_temperature_0".equals(tag)) {
          return new TempPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITSHAREGROUPFORUSER: {
        if ("layout/fragment_edit_share_group_for_user_0".equals(tag)) {
          return new DeviceListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_share_group_for_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORCECHANGEPASSWORD: {
        if ("layout/fragment_force_change_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_force_change_password is invalid. Received: " + tag);
      }
      // fragment_groupscene_color has a binding named after its layout. The neighbouring
      // groupscene layouts in this switch and the next (dance, devicelist, nav, setting,
      // temperature) use PlayerRecorderBinding, DeviceListBinding4, GroupSceneBinding,
      // GroupSceneSettingsBinding and TempColorPickerBinding.
      case  LAYOUT_FRAGMENTGROUPSCENECOLOR: {
        if ("layout/fragment_groupscene_color_0".equals(tag)) {
          return new FragmentGroupsceneColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_color is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPSCENEDANCE: {
        if ("layout/fragment_groupscene_dance_0".equals(tag)) {
          return new PlayerRecorderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_dance is invalid. Received: " + tag);
      }
      // Local number 50 is the last case of this method, because (50 - 1) / 50 = 0. A case for 51
      // or higher placed in this switch would never be reached through getDataBinder, which sends
      // those numbers to createGroupTwoBinding.
      case  LAYOUT_FRAGMENTGROUPSCENEDEVICELIST: {
        if ("layout/fragment_groupscene_devicelist_0".equals(tag)) {
          return new DeviceListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_devicelist is invalid. Received: " + tag);
      }
    }
    // Reached only when localFieldId is outside 1 to 50. Every number from 1 to 50 has a case that
    // returns or throws, so getDataBinder, which only routes 1 to 50 here, never gets this null.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 92 under the same rule as createGroupOneBinding: an
   * exact tag match constructs the binding, and any other tag throws IllegalArgumentException.
   * item_mainscene_group is the only case in either method that accepts more than one tag.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent component, View view, int localFieldId,
      Object tag) {
    switch(localFieldId) {
      // Local number 51, the first of this group: (51 - 1) / 50 = 1 sends it here. The group scene
      // navigation layout yields GroupSceneBinding.
      case  LAYOUT_FRAGMENTGROUPSCENENAV: {
        if ("layout/fragment_groupscene_nav_0".equals(tag)) {
          return new GroupSceneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPSCENESETTING: {
        if ("layout/fragment_groupscene_setting_0".equals(tag)) {
          return new GroupSceneSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPSCENETEMPERATURE: {
        if ("layout/fragment_groupscene_temperature_0".equals(tag)) {
          return new TempColorPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTUSERFORSHARE: {
        if ("layout/fragment_list_user_for_share_0".equals(tag)) {
          return new DeviceSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_user_for_share is invalid. Received: " + tag);
      }
      // The main scene home and nav layouts yield HomeBinding and MainSceneBinding respectively.
      // Both tags carry the same "_0" suffix as every single-folder layout in this file.
      case  LAYOUT_FRAGMENTMAINSCENEHOME: {
        if ("layout/fragment_mainscene_home_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mainscene_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSCENENAV: {
        if ("layout/fragment_mainscene_nav_0".equals(tag)) {
          return new MainSceneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mainscene_nav is invalid. Received: " + tag);
      }
      // fragment_on_off yields DeviceStatusBindingImpl, while
      // layout_add_multi_device_smart_config_progress and layout_item_add_device_progress further
      // down yield DeviceStatusBinding and DeviceStatusBinding2. These are three distinct classes.
      case  LAYOUT_FRAGMENTONOFF: {
        if ("layout/fragment_on_off_0".equals(tag)) {
          return new DeviceStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_off is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERIOD: {
        if ("layout/fragment_period_0".equals(tag)) {
          return new TimerEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_period is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKGROUP: {
        if ("layout/fragment_pick_group_0".equals(tag)) {
          return new GroupListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_group is invalid. Received: " + tag);
      }
      // fragment_pick_time yields TimePickerBindingImpl, and fragment_pick_time_for_sharing_user
      // in the next case yields a class named after its layout. A view from one of them passed
      // with the other's layout id throws here.
      case  LAYOUT_FRAGMENTPICKTIME: {
        if ("layout/fragment_pick_time_0".equals(tag)) {
          return new TimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKTIMEFORSHARINGUSER: {
        if ("layout/fragment_pick_time_for_sharing_user_0".equals(tag)) {
          return new FragmentPickTimeForSharingUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_time_for_sharing_user is invalid. Received: " + tag);
      }
      // The register scene cases, 62 to 66, cover login, the register container, email, phone
      // number and the reset-password PIN check. Their bindings are LoginBinding2,
      // TabPagerBinding, RegisterBinding, RegisterBinding2 and PasswordOtpBinding.
      case  LAYOUT_FRAGMENTREGISTERSCENELOGIN: {
        if ("layout/fragment_registerscene_login_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERSCENEREGISTER: {
        if ("layout/fragment_registerscene_register_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERSCENEREGISTEREMAIL: {
        if ("layout/fragment_registerscene_register_email_0".equals(tag)) {
          return new RegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_register_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERSCENEREGISTERPHONENUMBER: {
        if ("layout/fragment_registerscene_register_phone_number_0".equals(tag)) {
          return new RegisterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_register_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERSCENERESETPASSWORDCONFIRMPIN: {
        if ("layout/fragment_registerscene_resetpassword_confirmpin_0".equals(tag)) {
          return new PasswordOtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_resetpassword_confirmpin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPEATSELECT: {
        if ("layout/fragment_repeat_select_0".equals(tag)) {
          return new WeekScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repeat_select is invalid. Received: " + tag);
      }
      // The settings scene cases, 68 to 71: the advanced screen yields LanguageSettingBinding, its
      // nav container yields AdvancedHostBinding, the main settings screen yields
      // DeviceSettingsBinding, and the user settings screen yields ProfileBinding.
      case  LAYOUT_FRAGMENTSETTINGSCENEADVANCED: {
        if ("layout/fragment_settingscene_advanced_0".equals(tag)) {
          return new LanguageSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_advanced is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSCENEADVANCEDNAV: {
        if ("layout/fragment_settingscene_advanced_nav_0".equals(tag)) {
          return new AdvancedHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_advanced_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSCENEMAIN: {
        if ("layout/fragment_settingscene_main_0".equals(tag)) {
          return new DeviceSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSCENEUSERSETTING: {
        if ("layout/fragment_settingscene_usersetting_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_usersetting is invalid. Received: " + tag);
      }
      // fragment_sub_device_mesh yields DeviceListBindingImpl. The rows of sub mesh devices use
      // layout_item_sub_device_bluetooth_mesh, local number 91, which yields DeviceSwitchBinding.
      case  LAYOUT_FRAGMENTSUBDEVICEMESH: {
        if ("layout/fragment_sub_device_mesh_0".equals(tag)) {
          return new DeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_device_mesh is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPERATURESHAREUSER: {
        if ("layout/fragment_temperature_share_user_0".equals(tag)) {
          return new ColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_temperature_share_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYEMAIL: {
        if ("layout/fragment_verify_email_0".equals(tag)) {
          return new FragmentVerifyEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tag);
      }
      // From here on the cases are list item layouts. item_bluetooth_scan_layout yields
      // ItemDeviceBinding, while item_device in the next case yields SwitchDeviceItemBinding. The
      // binding named after item_device belongs to the other layout.
      case  LAYOUT_ITEMBLUETOOTHSCANLAYOUT: {
        if ("layout/item_bluetooth_scan_layout_0".equals(tag)) {
          return new ItemDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bluetooth_scan_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICE: {
        if ("layout/item_device_0".equals(tag)) {
          return new SwitchDeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      // The only case that accepts two tags. A root from the default layout folder carries
      // "layout/item_mainscene_group_0" and gets GroupDeviceItemBinding. On screens whose smallest
      // width is at least 600dp, Android picks the layout-sw600dp variant, whose root carries the
      // second tag and gets GroupDeviceItemAltBinding. Both variants share one R.layout id, so
      // only the tag decides which class is built, and callers should handle both types.
      case  LAYOUT_ITEMMAINSCENEGROUP: {
        if ("layout/item_mainscene_group_0".equals(tag)) {
          return new GroupDeviceItemBinding(component, view);
        }
        if ("layout-sw600dp/item_mainscene_group_0".equals(tag)) {
          return new GroupDeviceItemAltBinding(component, view);
        }
        // Any other tag throws, including one from a qualifier folder that has no check here. A
        // new resource variant of this layout needs its own tag check and its own entry in
        // InnerLayoutIdLookup.
        throw new IllegalArgumentException("The tag for item_mainscene_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSCENEGROUPDEVICE: {
        if ("layout/item_mainscene_group_device_0".equals(tag)) {
          return new DeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_device is invalid. Received: " + tag);
      }
      // item_updatedevicescene_device yields FirmwareUpdateBinding, and it is the row type for the
      // update list that fragment_common_updatelist (39) binds as UpdateAllBinding.
      case  LAYOUT_ITEMUPDATEDEVICESCENEDEVICE: {
        if ("layout/item_updatedevicescene_device_0".equals(tag)) {
          return new FirmwareUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_updatedevicescene_device is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADDMULTIDEVICESMARTCONFIGPROGRESS: {
        if ("layout/layout_add_multi_device_smart_config_progress_0".equals(tag)) {
          return new DeviceStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_multi_device_smart_config_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTALLGROUPFORCONTROL: {
        if ("layout/layout_all_group_for_control_0".equals(tag)) {
          return new SwitchRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_group_for_control is invalid. Received: " + tag);
      }
      // layout_choose_device_for_smart_config yields DeviceCheckBinding, and
      // layout_item_add_device_progress in the next case yields DeviceStatusBinding2. Both are
      // item layouts in the smart config flow, by their names.
      case  LAYOUT_LAYOUTCHOOSEDEVICEFORSMARTCONFIG: {
        if ("layout/layout_choose_device_for_smart_config_0".equals(tag)) {
          return new DeviceCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_choose_device_for_smart_config is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMADDDEVICEPROGRESS: {
        if ("layout/layout_item_add_device_progress_0".equals(tag)) {
          return new DeviceStatusBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_device_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMADDSUBDEVICEBLUETOOTHMESHPROGRESS: {
        if ("layout/layout_item_add_sub_device_bluetooth_mesh_progress_0".equals(tag)) {
          return new DeviceAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_sub_device_bluetooth_mesh_progress is invalid. Received: " + tag);
      }
      // The choose-group-for-share row yields CheckableItemBindingImpl, and the pick-group row
      // (89) yields CheckableItemBinding2. The two checkable row layouts each need their own
      // binding type.
      case  LAYOUT_LAYOUTITEMCHOOSEGROUPFORSHARE: {
        if ("layout/layout_item_choose_group_for_share_0".equals(tag)) {
          return new CheckableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_choose_group_for_share is invalid. Received: " + tag);
      }
      // layout_item_date_of_week yields ListItemBindingImpl. The rows shown by the repeat
      // selection screen may use it, but nothing here connects the two.
      case  LAYOUT_LAYOUTITEMDATEOFWEEK: {
        if ("layout/layout_item_date_of_week_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_date_of_week is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMEDITSHAREGROUPFORUSER: {
        if ("layout/layout_item_edit_share_group_for_user_0".equals(tag)) {
          return new LayoutItemEditShareGroupForUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_edit_share_group_for_user is invalid. Received: " + tag);
      }
      // layout_item_list_user_for_share yields SwitchItemBinding, which is unrelated to
      // SwitchRowBinding (layout_all_group_for_control, 81) and SwitchDeviceItemBinding
      // (item_device, 76).
      case  LAYOUT_LAYOUTITEMLISTUSERFORSHARE: {
        if ("layout/layout_item_list_user_for_share_0".equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_list_user_for_share is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMPICKGROUP: {
        if ("layout/layout_item_pick_group_0".equals(tag)) {
          return new CheckableItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_pick_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMSCHEDULE: {
        if ("layout/layout_item_schedule_0".equals(tag)) {
          return new RuleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMSUBDEVICEBLUETOOTHMESH: {
        if ("layout/layout_item_sub_device_bluetooth_mesh_0".equals(tag)) {
          return new DeviceSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_sub_device_bluetooth_mesh is invalid. Received: " + tag);
      }
      // Local number 92, the last constant. (92 - 1) / 50 = 1 keeps it in this method, and the
      // case order here matches the constant order, though switch semantics do not require it.
      case  LAYOUT_LAYOUTOWNERSHARING: {
        if ("layout/layout_owner_sharing_0".equals(tag)) {
          return new DeviceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_owner_sharing is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51 to 92. Every number in that range has a case that
    // returns or throws, so getDataBinder never receives this null.
    return null;
  }

  /**
   * Returns a fresh one-element list on each call, holding the base adapters mapper from the
   * androidx data binding library, so the caller also has that mapper for layouts and ids this one
   * does not cover. The list capacity of 1 matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a layout inflated with a single root. First the R.layout id becomes a
   * local number through layoutIds. Then the root tag must be non-null. Then the number picks a
   * factory method by range, and that method checks the tag and constructs the binding. Example:
   * item_mainscene_group gives 77, (77 - 1) / 50 = 1, so createGroupTwoBinding builds
   * GroupDeviceItemBinding or GroupDeviceItemAltBinding depending on the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no constant is 0, so a result of 0 means
    // the layout is not registered here and the method falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag is reported here as a RuntimeException before any factory runs. Without this
      // check, every equals in the factories would be false on null and the failure would surface
      // instead as an IllegalArgumentException saying "Received: null".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Covers local numbers 1 to 50, since (1 - 1) / 50 and (50 - 1) / 50 are both 0.
        case 0: {
          return createGroupOneBinding(component, view, localizedLayoutId, tag);
        }
        // Covers 51 to 100, of which only 51 to 92 exist. A number of 101 or more would give 2,
        // match neither case and end at return null.
        case 1: {
          return createGroupTwoBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layouts absent from layoutIds. For a registered layout, the factories either
    // return a binding or throw, so they do not reach this line.
    return null;
  }

  /**
   * Entry point for layouts whose root inflates to several views. A null or empty array gives
   * null. For a registered layout, it only checks that the first view has a tag and throws if not.
   * It then returns null in every case, so callers get no binding from this mapper through this
   * overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unregistered layouts skip the tag check entirely and go straight to null, as in the
    // single-view overload.
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Only id 0 is registered, as
   * "_all", so every other id gets null from SparseArray.get. The first call also triggers the
   * holder class initialization that fills the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag check: turns a root tag string into its R.layout id. The result can be
   * passed straight to getDataBinder as layoutId. Example: "layout/activity_main_0" gives
   * R.layout.activity_main, layoutIds maps that to 1, and createGroupOneBinding builds
   * MainActivityBinding. Both a null tag and an unknown tag give 0, which serves as the not-found
   * value.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. The null check before unboxing avoids a
    // NullPointerException and turns that case into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A holder class: by Java class initialization rules, its static block runs only when sKeys is
   * first accessed, so the table is built on the first convertBrIdToString call. The capacity of 1
   * matches its single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on the first getLayoutId call, like InnerBrLookup. It holds 93 entries for 92 layouts,
   * because item_mainscene_group is reachable under two tags with one R.layout id. The capacity of
   * 93 matches that count.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(93);

    static {
      // Keys must be exactly the strings the factory cases compare, and values are R.layout ids,
      // not local numbers. If a key here and a case string drift apart, getLayoutId would accept a
      // tag that getDataBinder then rejects with IllegalArgumentException, or the other way round.
      sKeys.put("layout/activity_main_0", com.torronex.myhue.R.layout.activity_main);
      sKeys.put("layout/activity_player_0", com.torronex.myhue.R.layout.activity_player);
      sKeys.put("layout/dialog_delete_group_0", com.torronex.myhue.R.layout.dialog_delete_group);
      sKeys.put("layout/dialog_delete_location_0", com.torronex.myhue.R.layout.dialog_delete_location);
      sKeys.put("layout/dialog_edit_name_0", com.torronex.myhue.R.layout.dialog_edit_name);
      sKeys.put("layout/dialog_move_device_0", com.torronex.myhue.R.layout.dialog_move_device);
      sKeys.put("layout/dialog_qr_info_0", com.torronex.myhue.R.layout.dialog_qr_info);
      sKeys.put("layout/dialog_require_bluetooth_0", com.torronex.myhue.R.layout.dialog_require_bluetooth);
      sKeys.put("layout/dialog_require_gps_0", com.torronex.myhue.R.layout.dialog_require_gps);
      sKeys.put("layout/dialog_require_permission_location_0", com.torronex.myhue.R.layout.dialog_require_permission_location);
      sKeys.put("layout/dialog_require_permission_nearby_bluetooth_0", com.torronex.myhue.R.layout.dialog_require_permission_nearby_bluetooth);
      sKeys.put("layout/dialog_sharing_user_notification_0", com.torronex.myhue.R.layout.dialog_sharing_user_notification);
      sKeys.put("layout/dialog_waiting_0", com.torronex.myhue.R.layout.dialog_waiting);
      sKeys.put("layout/fragment_add_ble_mesh_0", com.torronex.myhue.R.layout.fragment_add_ble_mesh);
      sKeys.put("layout/fragment_add_multi_device_smart_config_0", com.torronex.myhue.R.layout.fragment_add_multi_device_smart_config);
      sKeys.put("layout/fragment_add_multi_device_smart_config_progress_0", com.torronex.myhue.R.layout.fragment_add_multi_device_smart_config_progress);
      sKeys.put("layout/fragment_add_sub_bluetooth_mesh_device_0", com.torronex.myhue.R.layout.fragment_add_sub_bluetooth_mesh_device);
      // Keeps the "bluefi" spelling of its layout, while the next key keeps "blufi". Each key
      // matches its own factory case string.
      sKeys.put("layout/fragment_adddevicescene_add_bluefi_connect_0", com.torronex.myhue.R.layout.fragment_adddevicescene_add_bluefi_connect);
      sKeys.put("layout/fragment_adddevicescene_add_blufi_progress_0", com.torronex.myhue.R.layout.fragment_adddevicescene_add_blufi_progress);
      sKeys.put("layout/fragment_adddevicescene_addap_addfailedap_0", com.torronex.myhue.R.layout.fragment_adddevicescene_addap_addfailedap);
      sKeys.put("layout/fragment_adddevicescene_addap_connect_0", com.torronex.myhue.R.layout.fragment_adddevicescene_addap_connect);
      sKeys.put("layout/fragment_adddevicescene_addez_addfailedez_0", com.torronex.myhue.R.layout.fragment_adddevicescene_addez_addfailedez);
      sKeys.put("layout/fragment_adddevicescene_addez_choosewifi_0", com.torronex.myhue.R.layout.fragment_adddevicescene_addez_choosewifi);
      sKeys.put("layout/fragment_adddevicescene_addez_connect_0", com.torronex.myhue.R.layout.fragment_adddevicescene_addez_connect);
      sKeys.put("layout/fragment_addgroup_addgroup_0", com.torronex.myhue.R.layout.fragment_addgroup_addgroup);
      sKeys.put("layout/fragment_addlocation_addlocation_0", com.torronex.myhue.R.layout.fragment_addlocation_addlocation);
      sKeys.put("layout/fragment_all_group_for_control_0", com.torronex.myhue.R.layout.fragment_all_group_for_control);
      sKeys.put("layout/fragment_all_host_for_sharing_0", com.torronex.myhue.R.layout.fragment_all_host_for_sharing);
      sKeys.put("layout/fragment_bluetooth_scan_device_0", com.torronex.myhue.R.layout.fragment_bluetooth_scan_device);
      sKeys.put("layout/fragment_change_password_0", com.torronex.myhue.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_change_wifi_using_smart_config_0", com.torronex.myhue.R.layout.fragment_change_wifi_using_smart_config);
      sKeys.put("layout/fragment_change_wifi_using_smart_config_progress_0", com.torronex.myhue.R.layout.fragment_change_wifi_using_smart_config_progress);
      sKeys.put("layout/fragment_choose_group_for_share_0", com.torronex.myhue.R.layout.fragment_choose_group_for_share);
      sKeys.put("layout/fragment_choose_hub_for_add_device_0", com.torronex.myhue.R.layout.fragment_choose_hub_for_add_device);
      sKeys.put("layout/fragment_choose_other_add_device_method_0", com.torronex.myhue.R.layout.fragment_choose_other_add_device_method);
      sKeys.put("layout/fragment_color_picker_schedule_0", com.torronex.myhue.R.layout.fragment_color_picker_schedule);
      sKeys.put("layout/fragment_common_add_effect_0", com.torronex.myhue.R.layout.fragment_common_add_effect);
      sKeys.put("layout/fragment_common_add_schedule_0", com.torronex.myhue.R.layout.fragment_common_add_schedule);
      sKeys.put("layout/fragment_common_updatelist_0", com.torronex.myhue.R.layout.fragment_common_updatelist);
      sKeys.put("layout/fragment_control_color_0", com.torronex.myhue.R.layout.fragment_control_color);
      sKeys.put("layout/fragment_fenviren_color_0", com.torronex.myhue.R.layout.fragment_fenviren_color);
      sKeys.put("layout/fragment_fenviren_color_share_user_0", com.torronex.myhue.R.layout.fragment_fenviren_color_share_user);
      sKeys.put("layout/fragment_fenviren_nav_0", com.torronex.myhue.R.layout.fragment_fenviren_nav);
      sKeys.put("layout/fragment_fenviren_setting_0", com.torronex.myhue.R.layout.fragment_fenviren_setting);
      sKeys.put("layout/fragment_fenviren_temperature_0", com.torronex.myhue.R.layout.fragment_fenviren_temperature);
      sKeys.put("layout/fragment_edit_share_group_for_user_0", com.torronex.myhue.R.layout.fragment_edit_share_group_for_user);
      sKeys.put("layout/fragment_force_change_password_0", com.torronex.myhue.R.layout.fragment_force_change_password);
      sKeys.put("layout/fragment_groupscene_color_0", com.torronex.myhue.R.layout.fragment_groupscene_color);
      sKeys.put("layout/fragment_groupscene_dance_0", com.torronex.myhue.R.layout.fragment_groupscene_dance);
      sKeys.put("layout/fragment_groupscene_devicelist_0", com.torronex.myhue.R.layout.fragment_groupscene_devicelist);
      sKeys.put("layout/fragment_groupscene_nav_0", com.torronex.myhue.R.layout.fragment_groupscene_nav);
      sKeys.put("layout/fragment_groupscene_setting_0", com.torronex.myhue.R.layout.fragment_groupscene_setting);
      sKeys.put("layout/fragment_groupscene_temperature_0", com.torronex.myhue.R.layout.fragment_groupscene_temperature);
      sKeys.put("layout/fragment_list_user_for_share_0", com.torronex.myhue.R.layout.fragment_list_user_for_share);
      sKeys.put("layout/fragment_mainscene_home_0", com.torronex.myhue.R.layout.fragment_mainscene_home);
      sKeys.put("layout/fragment_mainscene_nav_0", com.torronex.myhue.R.layout.fragment_mainscene_nav);
      sKeys.put("layout/fragment_on_off_0", com.torronex.myhue.R.layout.fragment_on_off);
      sKeys.put("layout/fragment_period_0", com.torronex.myhue.R.layout.fragment_period);
      sKeys.put("layout/fragment_pick_group_0", com.torronex.myhue.R.layout.fragment_pick_group);
      sKeys.put("layout/fragment_pick_time_0", com.torronex.myhue.R.layout.fragment_pick_time);
      sKeys.put("layout/fragment_pick_time_for_sharing_user_0", com.torronex.myhue.R.layout.fragment_pick_time_for_sharing_user);
      sKeys.put("layout/fragment_registerscene_login_0", com.torronex.myhue.R.layout.fragment_registerscene_login);
      sKeys.put("layout/fragment_registerscene_register_0", com.torronex.myhue.R.layout.fragment_registerscene_register);
      sKeys.put("layout/fragment_registerscene_register_email_0", com.torronex.myhue.R.layout.fragment_registerscene_register_email);
      sKeys.put("layout/fragment_registerscene_register_phone_number_0", com.torronex.myhue.R.layout.fragment_registerscene_register_phone_number);
      sKeys.put("layout/fragment_registerscene_resetpassword_confirmpin_0", com.torronex.myhue.R.layout.fragment_registerscene_resetpassword_confirmpin);
      sKeys.put("layout/fragment_repeat_select_0", com.torronex.myhue.R.layout.fragment_repeat_select);
      sKeys.put("layout/fragment_settingscene_advanced_0", com.torronex.myhue.R.layout.fragment_settingscene_advanced);
      sKeys.put("layout/fragment_settingscene_advanced_nav_0", com.torronex.myhue.R.layout.fragment_settingscene_advanced_nav);
      sKeys.put("layout/fragment_settingscene_main_0", com.torronex.myhue.R.layout.fragment_settingscene_main);
      sKeys.put("layout/fragment_settingscene_usersetting_0", com.torronex.myhue.R.layout.fragment_settingscene_usersetting);
      sKeys.put("layout/fragment_sub_device_mesh_0", com.torronex.myhue.R.layout.fragment_sub_device_mesh);
      sKeys.put("layout/fragment_temperature_share_user_0", com.torronex.myhue.R.layout.fragment_temperature_share_user);
      sKeys.put("layout/fragment_verify_email_0", com.torronex.myhue.R.layout.fragment_verify_email);
      sKeys.put("layout/item_bluetooth_scan_layout_0", com.torronex.myhue.R.layout.item_bluetooth_scan_layout);
      sKeys.put("layout/item_device_0", com.torronex.myhue.R.layout.item_device);
      // item_mainscene_group is entered twice, once per resource folder. Both keys map to the same
      // R.layout id, so getLayoutId cannot tell the variants apart. getDataBinder still builds the
      // class that matches each tag.
      sKeys.put("layout/item_mainscene_group_0", com.torronex.myhue.R.layout.item_mainscene_group);
      sKeys.put("layout-sw600dp/item_mainscene_group_0", com.torronex.myhue.R.layout.item_mainscene_group);
      sKeys.put("layout/item_mainscene_group_device_0", com.torronex.myhue.R.layout.item_mainscene_group_device);
      sKeys.put("layout/item_updatedevicescene_device_0", com.torronex.myhue.R.layout.item_updatedevicescene_device);
      sKeys.put("layout/layout_add_multi_device_smart_config_progress_0", com.torronex.myhue.R.layout.layout_add_multi_device_smart_config_progress);
      sKeys.put("layout/layout_all_group_for_control_0", com.torronex.myhue.R.layout.layout_all_group_for_control);
      sKeys.put("layout/layout_choose_device_for_smart_config_0", com.torronex.myhue.R.layout.layout_choose_device_for_smart_config);
      sKeys.put("layout/layout_item_add_device_progress_0", com.torronex.myhue.R.layout.layout_item_add_device_progress);
      sKeys.put("layout/layout_item_add_sub_device_bluetooth_mesh_progress_0", com.torronex.myhue.R.layout.layout_item_add_sub_device_bluetooth_mesh_progress);
      sKeys.put("layout/layout_item_choose_group_for_share_0", com.torronex.myhue.R.layout.layout_item_choose_group_for_share);
      sKeys.put("layout/layout_item_date_of_week_0", com.torronex.myhue.R.layout.layout_item_date_of_week);
      sKeys.put("layout/layout_item_edit_share_group_for_user_0", com.torronex.myhue.R.layout.layout_item_edit_share_group_for_user);
      sKeys.put("layout/layout_item_list_user_for_share_0", com.torronex.myhue.R.layout.layout_item_list_user_for_share);
      sKeys.put("layout/layout_item_pick_group_0", com.torronex.myhue.R.layout.layout_item_pick_group);
      sKeys.put("layout/layout_item_schedule_0", com.torronex.myhue.R.layout.layout_item_schedule);
      sKeys.put("layout/layout_item_sub_device_bluetooth_mesh_0", com.torronex.myhue.R.layout.layout_item_sub_device_bluetooth_mesh);
      // The last of the 93 entries. A layout added to layoutIds and to a factory case also needs a
      // key here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/layout_owner_sharing_0", com.torronex.myhue.R.layout.layout_owner_sharing);
    }
  }
}
