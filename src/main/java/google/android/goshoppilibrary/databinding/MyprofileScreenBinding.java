/*
 * Ties the profile screen layout, R.layout.myprofile_screen, to typed view references and two
 * bindable data variables, a User and a UserFields. The constructor receives every view already
 * found in the layout and stores it in a final field, so callers reach views without lookups. The
 * abstract setters for the two variables are left to a concrete subclass, while the getters read
 * the protected fields that the subclass assigns. The static inflate and bind methods are the
 * entry points; each passes the layout id to DataBindingUtil or ViewDataBinding, using the default
 * binding component when none is given.
 */
package google.android.goshoppilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.loyalityManagement.model.User;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.UserFields;

/**
 * Abstract, so instances come only from the static inflate and bind factories, which return the
 * concrete subclass behind this type.
 */
public abstract class MyprofileScreenBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, so a reference stays
   * valid for the life of this binding object.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final EditText emailEdittext;

  @NonNull
  public final TextView emailId;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final EditText firstNameEdittext;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final EditText lastNameEdittext;

  @NonNull
  public final ConstraintLayout layConstrain1;

  @NonNull
  public final ConstraintLayout layConstrainCity;

  @NonNull
  public final ConstraintLayout layConstrainDate;

  @NonNull
  public final ConstraintLayout layConstrainNationality;

  @NonNull
  public final ConstraintLayout layLocation;

  @NonNull
  public final LinearLayout linlayCity;

  @NonNull
  public final LinearLayout linlayGender;

  @NonNull
  public final LinearLayout linlayLocation;

  @NonNull
  public final LinearLayout linlayNationality;

  @NonNull
  public final LinearLayout linlayOccupation;

  @NonNull
  public final EditText mobileEdittext;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final LinearLayout myprofile;

  @NonNull
  public final LinearLayout myprofileEdit;

  @NonNull
  public final ImageView okIcon;

  @NonNull
  public final LinearLayout paymentHeader;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final Spinner spinnerLocation;

  @NonNull
  public final Spinner spinnerNationality;

  @NonNull
  public final Spinner spinnerOccupation;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtNationality;

  @NonNull
  public final TextView txtOccupation;

  @NonNull
  public final View viewCity;

  @NonNull
  public final View viewGender;

  @NonNull
  public final View viewLocation;

  @NonNull
  public final View viewNationality;

  @NonNull
  public final View viewOccupation;

  /**
   * Holds the User last passed to setUser; it stays null until that setter runs, and getUser
   * returns it unchanged.
   */
  @Bindable
  protected User mUser;

  @Bindable
  protected UserFields mAdditionalData;

  /**
   * The view arguments arrive in a fixed order and each is stored in the field of the same name,
   * so a subclass must pass them in this exact order.
   */
  protected MyprofileScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView editIcon, TextView editTitle,
      EditText emailEdittext, TextView emailId, TextView firstName, EditText firstNameEdittext,
      TextView lastName, EditText lastNameEdittext, ConstraintLayout layConstrain1,
      ConstraintLayout layConstrainCity, ConstraintLayout layConstrainDate,
      ConstraintLayout layConstrainNationality, ConstraintLayout layLocation,
      LinearLayout linlayCity, LinearLayout linlayGender, LinearLayout linlayLocation,
      LinearLayout linlayNationality, LinearLayout linlayOccupation, EditText mobileEdittext,
      TextView mobileNumber, LinearLayout myprofile, LinearLayout myprofileEdit, ImageView okIcon,
      LinearLayout paymentHeader, Button saveButton, Spinner spinnerCity, Spinner spinnerGender,
      Spinner spinnerLocation, Spinner spinnerNationality, Spinner spinnerOccupation,
      TextView txtCity, TextView txtDate, TextView txtGender, TextView txtLocation,
      TextView txtNationality, TextView txtOccupation, View viewCity, View viewGender,
      View viewLocation, View viewNationality, View viewOccupation) {
    // The superclass records the component, root view and count of observed fields before any view
    // field is set, as Java requires super to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.editIcon = editIcon;
    this.editTitle = editTitle;
    this.emailEdittext = emailEdittext;
    this.emailId = emailId;
    this.firstName = firstName;
    this.firstNameEdittext = firstNameEdittext;
    this.lastName = lastName;
    this.lastNameEdittext = lastNameEdittext;
    this.layConstrain1 = layConstrain1;
    this.layConstrainCity = layConstrainCity;
    this.layConstrainDate = layConstrainDate;
    this.layConstrainNationality = layConstrainNationality;
    this.layLocation = layLocation;
    this.linlayCity = linlayCity;
    this.linlayGender = linlayGender;
    this.linlayLocation = linlayLocation;
    this.linlayNationality = linlayNationality;
    this.linlayOccupation = linlayOccupation;
    this.mobileEdittext = mobileEdittext;
    this.mobileNumber = mobileNumber;
    this.myprofile = myprofile;
    this.myprofileEdit = myprofileEdit;
    this.okIcon = okIcon;
    this.paymentHeader = paymentHeader;
    this.saveButton = saveButton;
    this.spinnerCity = spinnerCity;
    this.spinnerGender = spinnerGender;
    this.spinnerLocation = spinnerLocation;
    this.spinnerNationality = spinnerNationality;
    this.spinnerOccupation = spinnerOccupation;
    this.txtCity = txtCity;
    this.txtDate = txtDate;
    this.txtGender = txtGender;
    this.txtLocation = txtLocation;
    this.txtNationality = txtNationality;
    this.txtOccupation = txtOccupation;
    this.viewCity = viewCity;
    this.viewGender = viewGender;
    this.viewLocation = viewLocation;
    this.viewNationality = viewNationality;
    this.viewOccupation = viewOccupation;
  }

  /**
   * The concrete subclass supplies the body; getUser only reads mUser, so it reflects whatever
   * that body stored there.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Counterpart of setUser for the UserFields variable; getAdditionalData reads back
   * mAdditionalData.
   */
  public abstract void setAdditionalData(@Nullable UserFields additionalData);

  @Nullable
  public UserFields getAdditionalData() {
    return mAdditionalData;
  }

  @NonNull
  public static MyprofileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so this overload behaves like
    // the four-argument one with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyprofileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passes root and attachToRoot through to the inflater; the cast assumes the layout yields a
    // binding of this type and would throw ClassCastException otherwise.
    return (MyprofileScreenBinding) DataBindingUtil.inflate(inflater, R.layout.myprofile_screen, root, attachToRoot, component);
  }

  @NonNull
  public static MyprofileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyprofileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the new root view is not added anywhere, so the
    // caller must attach getRoot() to a container itself.
    return (MyprofileScreenBinding) DataBindingUtil.inflate(inflater, R.layout.myprofile_screen, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from myprofile_screen instead of inflating a new
   * one.
   */
  public static MyprofileScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MyprofileScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Calls the inherited static ViewDataBinding.bind with the layout id, which pairs the given
    // view with this layout's binding; the cast narrows the result to this type.
    return (MyprofileScreenBinding)bind(component, view, R.layout.myprofile_screen);
  }
}
