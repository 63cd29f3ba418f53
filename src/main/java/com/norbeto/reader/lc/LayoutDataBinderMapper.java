/*
 * Turns an inflated layout's root view into its generated binding object. A static table maps each
 * handled layout resource id to a dense number from 1 to 46; getDataBinder switches on that
 * number, checks the root view's tag against the one exact tag expected for that layout, and
 * constructs the matching binding class. Layouts missing from the table give null, and
 * collectDependencies returns the base-adapters mapper as this mapper's only dependency.
 */
package com.norbeto.reader.lc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

import java.util.ArrayList;
import java.util.List;

public class LayoutDataBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the case numbers of the switch below; the initial
   * capacity of 46 equals the number of entries the static block adds.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(46);

  static {
    // Adding a layout takes three edits that must agree: a put here with an unused number, a case
    // with that same number in the switch, and the expected tag literal inside it. A number put
    // here with no matching case falls out of the switch and the method returns null. Numbers run
    // in alphabetical order of layout name, but only the pairing of put and case matters for
    // lookups.
    LAYOUT_IDS.put(R.layout.count_linen_dialog, 1);
    LAYOUT_IDS.put(R.layout.count_linen_item, 2);
    LAYOUT_IDS.put(R.layout.count_linen_item_by_category_inner_adapter, 3);
    LAYOUT_IDS.put(R.layout.count_linen_item_in_delivery_out, 4);
    LAYOUT_IDS.put(R.layout.count_linen_item_in_packing, 5);
    LAYOUT_IDS.put(R.layout.count_linen_item_not_available_in_delivery_out, 6);
    LAYOUT_IDS.put(R.layout.delivery_out_result_count_linen_item, 7);
    LAYOUT_IDS.put(R.layout.discard_item, 8);
    LAYOUT_IDS.put(R.layout.driver_out_fragment, 9);
    LAYOUT_IDS.put(R.layout.fragment_change_password, 10);
    LAYOUT_IDS.put(R.layout.fragment_change_url, 11);
    LAYOUT_IDS.put(R.layout.fragment_confirm_pin, 12);
    LAYOUT_IDS.put(R.layout.fragment_count_linen_delivery_in, 13);
    LAYOUT_IDS.put(R.layout.fragment_count_stockk, 14);
    LAYOUT_IDS.put(R.layout.fragment_discard_result, 15);
    LAYOUT_IDS.put(R.layout.fragment_driver_confirm_pin, 16);
    LAYOUT_IDS.put(R.layout.fragment_driver_in, 17);
    LAYOUT_IDS.put(R.layout.fragment_hotel_detail, 18);
    LAYOUT_IDS.put(R.layout.fragment_hotel_selec, 19);
    LAYOUT_IDS.put(R.layout.fragment_power, 20);
    LAYOUT_IDS.put(R.layout.fragment_qa_qc_fragments, 21);
    LAYOUT_IDS.put(R.layout.fragment_qaqc, 22);
    LAYOUT_IDS.put(R.layout.fragment_qaqc_single, 23);
    LAYOUT_IDS.put(R.layout.fragment_re_serial, 24);
    LAYOUT_IDS.put(R.layout.fragment_result, 25);
    LAYOUT_IDS.put(R.layout.fragment_retag_main, 26);
    LAYOUT_IDS.put(R.layout.fragment_select_hotel, 27);
    LAYOUT_IDS.put(R.layout.fragment_setting, 28);
    LAYOUT_IDS.put(R.layout.fragment_template, 29);
    LAYOUT_IDS.put(R.layout.fragment_templete_detail, 30);
    LAYOUT_IDS.put(R.layout.hotel_item, 31);
    LAYOUT_IDS.put(R.layout.hotel_request_select_item, 32);
    LAYOUT_IDS.put(R.layout.item_loading, 33);
    LAYOUT_IDS.put(R.layout.linen_item, 34);
    LAYOUT_IDS.put(R.layout.linen_packing_item, 35);
    LAYOUT_IDS.put(R.layout.main_menu_item_one, 36);
    LAYOUT_IDS.put(R.layout.packing_fragment, 37);
    LAYOUT_IDS.put(R.layout.profile_fragment, 38);
    LAYOUT_IDS.put(R.layout.qaqc_multiple_item, 39);
    LAYOUT_IDS.put(R.layout.qaqc_multiple_item_header, 40);
    LAYOUT_IDS.put(R.layout.re__tag_fragment, 41);
    LAYOUT_IDS.put(R.layout.register_linen_fragment, 42);
    LAYOUT_IDS.put(R.layout.scan_discard_fragment, 43);
    LAYOUT_IDS.put(R.layout.ssetting_item, 44);
    LAYOUT_IDS.put(R.layout.template_item, 45);
    // The highest number is 46; a new entry would take 47 both here and in a new case.
    LAYOUT_IDS.put(R.layout.unregister_linen_item, 46);
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key and no entry uses 0, so 0 means the layout is
    // not handled here. Example: R.layout.fragment_setting gives 28 and goes on to case 28, while
    // a layout id from any other module gives 0 and the method skips straight to returning null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for handled layouts, so an unhandled layout whose root has no tag
      // returns null instead of throwing.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not follow layout names, for example count_linen_item builds
      // CleanLinenCountBindingImpl and fragment_qaqc builds ScanBindingImpl, so find a layout's
      // binding class by its case here rather than by guessing from the name.
      switch(localizedLayoutId) {
        case 1: {
          // Each case compares with equals on a string literal, so a tag that is not a String, or
          // any other text such as layout/count_linen_dialog_1, fails the test and reaches the
          // throw, which puts the received tag in the message.
          if("layout/count_linen_dialog_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.CountLinenDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for count_linen_dialog is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/count_linen_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.CleanLinenCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for count_linen_item is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/count_linen_item_by_category_inner_adapter_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.LinenRespondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for count_linen_item_by_category_inner_adapter is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/count_linen_item_in_delivery_out_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ListPackingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for count_linen_item_in_delivery_out is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/count_linen_item_in_packing_0".equals(tag)) {
            // Some cases, such as 5 to 9, 19 to 21 and 32 to 34, construct classes named without
            // an Impl suffix; every case calls its constructor with the same two arguments,
            // component and view, so renaming a binding class means editing its case too.
            return new com.norbeto.reader.lc.binding2.CountPackingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for count_linen_item_in_packing is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/count_linen_item_not_available_in_delivery_out_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.UnavailablePackingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for count_linen_item_not_available_in_delivery_out is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/delivery_out_result_count_linen_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.DeliveryOutSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_out_result_count_linen_item is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/discard_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.LinenDiscardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for discard_item is invalid. Received: " + tag);
        }
        case 9: {
          if("layout/driver_out_fragment_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.DriverScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_out_fragment is invalid. Received: " + tag);
        }
        case 10: {
          if("layout/fragment_change_password_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case 11: {
          if("layout/fragment_change_url_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ChangeUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_url is invalid. Received: " + tag);
        }
        case 12: {
          if("layout/fragment_confirm_pin_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ConfirmPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_pin is invalid. Received: " + tag);
        }
        case 13: {
          if("layout/fragment_count_linen_delivery_in_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.CountLinenDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_count_linen_delivery_in is invalid. Received: " + tag);
        }
        // Tag literals repeat the layout file name exactly, fragment_count_stockk here, so
        // renaming the file needs the R.layout key above and this string changed together.
        case 14: {
          if("layout/fragment_count_stockk_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.FragmentCountStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_count_stockk is invalid. Received: " + tag);
        }
        case 15: {
          if("layout/fragment_discard_result_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.DiscardResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discard_result is invalid. Received: " + tag);
        }
        case 16: {
          // fragment_driver_confirm_pin and fragment_confirm_pin in case 12 are different layouts
          // with different bindings, PinConfirmBindingImpl and ConfirmPinBindingImpl; the layout
          // id picks the case and the tag only confirms it.
          if("layout/fragment_driver_confirm_pin_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.PinConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_confirm_pin is invalid. Received: " + tag);
        }
        case 17: {
          if("layout/fragment_driver_in_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ScanFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_in is invalid. Received: " + tag);
        }
        case 18: {
          if("layout/fragment_hotel_detail_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.HotelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_detail is invalid. Received: " + tag);
        }
        case 19: {
          if("layout/fragment_hotel_selec_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.HotelListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_selec is invalid. Received: " + tag);
        }
        case 20: {
          if("layout/fragment_power_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.SliderFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power is invalid. Received: " + tag);
        }
        case 21: {
          if("layout/fragment_qa_qc_fragments_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.QaQcChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qa_qc_fragments is invalid. Received: " + tag);
        }
        case 22: {
          // Case 22 and case 23 differ only by the _single part of the layout name, so the tag
          // literal must carry the full name for each to match.
          if("layout/fragment_qaqc_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qaqc is invalid. Received: " + tag);
        }
        case 23: {
          if("layout/fragment_qaqc_single_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.QaqcSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qaqc_single is invalid. Received: " + tag);
        }
        case 24: {
          if("layout/fragment_re_serial_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ReSerialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_re_serial is invalid. Received: " + tag);
        }
        case 25: {
          if("layout/fragment_result_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case 26: {
          if("layout/fragment_retag_main_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.RetagMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retag_main is invalid. Received: " + tag);
        }
        case 27: {
          if("layout/fragment_select_hotel_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.FragmentSelectHotelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_hotel is invalid. Received: " + tag);
        }
        case 28: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case 29: {
          if("layout/fragment_template_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.TemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        case 30: {
          // The literal keeps the file name as spelled, fragment_templete_detail, matching
          // R.layout.fragment_templete_detail in the table.
          if("layout/fragment_templete_detail_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.TemplateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_templete_detail is invalid. Received: " + tag);
        }
        case 31: {
          if("layout/hotel_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.HotelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_item is invalid. Received: " + tag);
        }
        case 32: {
          if("layout/hotel_request_select_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.HotelRequestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_request_select_item is invalid. Received: " + tag);
        }
        case 33: {
          if("layout/item_loading_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.HotelProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case 34: {
          if("layout/linen_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.LinenPackingTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for linen_item is invalid. Received: " + tag);
        }
        case 35: {
          if("layout/linen_packing_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.LinenPackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linen_packing_item is invalid. Received: " + tag);
        }
        case 36: {
          if("layout/main_menu_item_one_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_menu_item_one is invalid. Received: " + tag);
        }
        case 37: {
          if("layout/packing_fragment_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ScanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for packing_fragment is invalid. Received: " + tag);
        }
        case 38: {
          if("layout/profile_fragment_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
        case 39: {
          if("layout/qaqc_multiple_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.QaqaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qaqc_multiple_item is invalid. Received: " + tag);
        }
        case 40: {
          if("layout/qaqc_multiple_item_header_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qaqc_multiple_item_header is invalid. Received: " + tag);
        }
        case 41: {
          // The double underscore in re__tag_fragment appears both in the table key and here; the
          // two must stay identical for this case to match.
          if("layout/re__tag_fragment_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ReTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re__tag_fragment is invalid. Received: " + tag);
        }
        case 42: {
          if("layout/register_linen_fragment_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.RegisterLinenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_linen_fragment is invalid. Received: " + tag);
        }
        case 43: {
          if("layout/scan_discard_fragment_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ScanDiscardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_discard_fragment is invalid. Received: " + tag);
        }
        case 44: {
          if("layout/ssetting_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ssetting_item is invalid. Received: " + tag);
        }
        case 45: {
          if("layout/template_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.TemplateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_item is invalid. Received: " + tag);
        }
        case 46: {
          // Last case in the table; the switch has no default branch, so a number without a case
          // leaves the switch and reaches the final return.
          if("layout/unregister_linen_item_0".equals(tag)) {
            return new com.norbeto.reader.lc.binding2.LinenCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unregister_linen_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from the table, or a number with no case; every handled
    // layout either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so no tag check happens for it.
    if(views == null || views.length == 0) {
      return null;
    }

    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are never looked at.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets this far returns null, so no binding is ever built from several root
    // views here, even for a layout found in the table.
    return null;
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added on the next line.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    // A new instance is created on each call, so callers receive a fresh list and mapper every
    // time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  // Nothing here looks bindings up by tag name or prints variable ids.
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No local variable id is turned into a name; every id, known or not, yields null.
    return null;
  }
}
