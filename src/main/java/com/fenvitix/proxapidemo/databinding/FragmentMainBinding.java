/*
 * Gives typed access to the views of the fragment_main layout, so callers can use them without
 * looking each one up by id. Each inflate overload builds the view tree from
 * R.layout.fragment_main, optionally adds it to a parent, and then hands the root to bind. bind
 * looks up all 26 required child views by id. It builds an instance only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing id. A built
 * instance holds only the root and those references, all final and set once by the private
 * constructor.
 */
package com.fenvitix.proxapidemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvitix.proxapidemo.R;

/**
 * No method changes a field after construction, so every reference stays tied to the one view tree
 * that bind received.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is NestedScrollView because bind casts the
   * layout root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView Explanation1;

  @NonNull
  public final TextView Explanation2;

  @NonNull
  public final TextView Explanation3;

  @NonNull
  public final TextView Explanation4;

  @NonNull
  public final TextView Explanation5;

  @NonNull
  public final TextView Explanation6;

  @NonNull
  public final Button buttonAllowOfflineSetup;

  @NonNull
  public final Button buttonEnforceOnlineSetup;

  @NonNull
  public final Button buttonNavigate;

  @NonNull
  public final Button buttonRemoveAppsBlacklist;

  @NonNull
  public final Button buttonSendSearchString;

  @NonNull
  public final Button buttonSetAppsBlacklist;

  @NonNull
  public final Button buttonSetLauncherDefault;

  @NonNull
  public final Button buttonSetLauncherViaAPI;

  @NonNull
  public final Button buttonSetShippingOff;

  @NonNull
  public final Button buttonSetShippingOn;

  @NonNull
  public final RadioGroup buttongroup;

  /**
   * Only the EditText is exposed; this class neither reads nor checks the text typed into it.
   */
  @NonNull
  public final EditText ledBlinkFrequencyOff;

  @NonNull
  public final EditText ledBlinkFrequencyOn;

  @NonNull
  public final RadioButton radioButtonBlue;

  @NonNull
  public final RadioButton radioButtonGreen;

  @NonNull
  public final RadioButton radioButtonRed;

  @NonNull
  public final Button setLedBlinkingOff;

  @NonNull
  public final Button setLedBlinkingOn;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the parameter order must match the argument list in bind's return statement.
   */
  private FragmentMainBinding(@NonNull NestedScrollView rootView, @NonNull TextView Explanation1,
      @NonNull TextView Explanation2, @NonNull TextView Explanation3,
      @NonNull TextView Explanation4, @NonNull TextView Explanation5,
      @NonNull TextView Explanation6, @NonNull Button buttonAllowOfflineSetup,
      @NonNull Button buttonEnforceOnlineSetup, @NonNull Button buttonNavigate,
      @NonNull Button buttonRemoveAppsBlacklist, @NonNull Button buttonSendSearchString,
      @NonNull Button buttonSetAppsBlacklist, @NonNull Button buttonSetLauncherDefault,
      @NonNull Button buttonSetLauncherViaAPI, @NonNull Button buttonSetShippingOff,
      @NonNull Button buttonSetShippingOn, @NonNull RadioGroup buttongroup,
      @NonNull EditText ledBlinkFrequencyOff, @NonNull EditText ledBlinkFrequencyOn,
      @NonNull RadioButton radioButtonBlue, @NonNull RadioButton radioButtonGreen,
      @NonNull RadioButton radioButtonRed, @NonNull Button setLedBlinkingOff,
      @NonNull Button setLedBlinkingOn, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.Explanation1 = Explanation1;
    this.Explanation2 = Explanation2;
    this.Explanation3 = Explanation3;
    this.Explanation4 = Explanation4;
    this.Explanation5 = Explanation5;
    this.Explanation6 = Explanation6;
    this.buttonAllowOfflineSetup = buttonAllowOfflineSetup;
    this.buttonEnforceOnlineSetup = buttonEnforceOnlineSetup;
    this.buttonNavigate = buttonNavigate;
    this.buttonRemoveAppsBlacklist = buttonRemoveAppsBlacklist;
    this.buttonSendSearchString = buttonSendSearchString;
    this.buttonSetAppsBlacklist = buttonSetAppsBlacklist;
    this.buttonSetLauncherDefault = buttonSetLauncherDefault;
    this.buttonSetLauncherViaAPI = buttonSetLauncherViaAPI;
    this.buttonSetShippingOff = buttonSetShippingOff;
    this.buttonSetShippingOn = buttonSetShippingOn;
    this.buttongroup = buttongroup;
    this.ledBlinkFrequencyOff = ledBlinkFrequencyOff;
    this.ledBlinkFrequencyOn = ledBlinkFrequencyOn;
    this.radioButtonBlue = radioButtonBlue;
    this.radioButtonGreen = radioButtonGreen;
    this.radioButtonRed = radioButtonRed;
    this.setLedBlinkingOff = setLedBlinkingOff;
    this.setLedBlinkingOn = setLedBlinkingOn;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root view on every call, which is the view passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the inflated root is not attached, and its layout
    // parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so the root
    // is built the same way whether or not it ends up in parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if bind throws, the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its id left in "id" for the error message.
    int id;
    // Breaking out of this labeled block skips the return statement, so control reaches the error
    // path only when some lookup has come back null.
    missingId: {
      id = R.id.Explanation1;
      // findChildViewById is generic in its return type, and the cast happens at this assignment,
      // so a view of another class carrying this id fails with ClassCastException instead of the
      // missing-view error.
      TextView Explanation1 = ViewBindings.findChildViewById(rootView, id);
      if (Explanation1 == null) {
        break missingId;
      }

      id = R.id.Explanation2;
      TextView Explanation2 = ViewBindings.findChildViewById(rootView, id);
      if (Explanation2 == null) {
        break missingId;
      }

      id = R.id.Explanation3;
      TextView Explanation3 = ViewBindings.findChildViewById(rootView, id);
      if (Explanation3 == null) {
        break missingId;
      }

      id = R.id.Explanation4;
      TextView Explanation4 = ViewBindings.findChildViewById(rootView, id);
      if (Explanation4 == null) {
        break missingId;
      }

      id = R.id.Explanation5;
      TextView Explanation5 = ViewBindings.findChildViewById(rootView, id);
      if (Explanation5 == null) {
        break missingId;
      }

      id = R.id.Explanation6;
      TextView Explanation6 = ViewBindings.findChildViewById(rootView, id);
      if (Explanation6 == null) {
        break missingId;
      }

      id = R.id.button_allow_offline_setup;
      Button buttonAllowOfflineSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllowOfflineSetup == null) {
        break missingId;
      }

      id = R.id.button_enforce_online_setup;
      Button buttonEnforceOnlineSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnforceOnlineSetup == null) {
        break missingId;
      }

      id = R.id.button_navigate;
      Button buttonNavigate = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigate == null) {
        break missingId;
      }

      id = R.id.button_remove_apps_blacklist;
      Button buttonRemoveAppsBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAppsBlacklist == null) {
        break missingId;
      }

      id = R.id.button_send_search_string;
      Button buttonSendSearchString = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendSearchString == null) {
        break missingId;
      }

      id = R.id.button_set_apps_blacklist;
      Button buttonSetAppsBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetAppsBlacklist == null) {
        break missingId;
      }

      id = R.id.button_set_launcher_default;
      Button buttonSetLauncherDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetLauncherDefault == null) {
        break missingId;
      }

      id = R.id.button_set_launcher_via_API;
      Button buttonSetLauncherViaAPI = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetLauncherViaAPI == null) {
        break missingId;
      }

      id = R.id.button_set_shipping_off;
      Button buttonSetShippingOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetShippingOff == null) {
        break missingId;
      }

      id = R.id.button_set_shipping_on;
      Button buttonSetShippingOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetShippingOn == null) {
        break missingId;
      }

      // The order of these lookups decides which id gets reported when several are missing; for
      // example, if both button_navigate and textView6 are absent, the message names
      // button_navigate because it is checked first.
      id = R.id.buttongroup;
      RadioGroup buttongroup = ViewBindings.findChildViewById(rootView, id);
      if (buttongroup == null) {
        break missingId;
      }

      // Both frequency fields are required like the buttons; a layout without either one makes
      // bind throw before any instance exists.
      id = R.id.ledBlinkFrequencyOff;
      EditText ledBlinkFrequencyOff = ViewBindings.findChildViewById(rootView, id);
      if (ledBlinkFrequencyOff == null) {
        break missingId;
      }

      id = R.id.ledBlinkFrequencyOn;
      EditText ledBlinkFrequencyOn = ViewBindings.findChildViewById(rootView, id);
      if (ledBlinkFrequencyOn == null) {
        break missingId;
      }

      id = R.id.radioButtonBlue;
      RadioButton radioButtonBlue = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlue == null) {
        break missingId;
      }

      id = R.id.radioButtonGreen;
      RadioButton radioButtonGreen = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGreen == null) {
        break missingId;
      }

      id = R.id.radioButtonRed;
      RadioButton radioButtonRed = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRed == null) {
        break missingId;
      }

      id = R.id.set_led_blinking_off;
      Button setLedBlinkingOff = ViewBindings.findChildViewById(rootView, id);
      if (setLedBlinkingOff == null) {
        break missingId;
      }

      id = R.id.set_led_blinking_on;
      Button setLedBlinkingOn = ViewBindings.findChildViewById(rootView, id);
      if (setLedBlinkingOn == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all 26 lookups returned
      // non-null views.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, so a layout whose root is not a
      // NestedScrollView fails here with ClassCastException, not with the missing-view exception.
      return new FragmentMainBinding((NestedScrollView) rootView, Explanation1, Explanation2,
          Explanation3, Explanation4, Explanation5, Explanation6, buttonAllowOfflineSetup,
          buttonEnforceOnlineSetup, buttonNavigate, buttonRemoveAppsBlacklist,
          buttonSendSearchString, buttonSetAppsBlacklist, buttonSetLauncherDefault,
          buttonSetLauncherViaAPI, buttonSetShippingOff, buttonSetShippingOn, buttongroup,
          ledBlinkFrequencyOff, ledBlinkFrequencyOn, radioButtonBlue, radioButtonGreen,
          radioButtonRed, setLedBlinkingOff, setLedBlinkingOn, textView6, textView7);
    }
    // The id reaching this line is the one set just before the failing lookup; getResourceName
    // turns it into the full "package:type/entry" name, such as one ending in "id/Explanation3",
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding;
    // every public field of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
