/*
 * Data binding adapters that turn a list of AddonFields into form rows and wire each row's widgets
 * back to its field. loadView, bound to viewData, rebuilds a container by choosing a layout for
 * each field type. It prefills values from the field's customer data and hooks up date, time or
 * spinner pickers. The other adapters, matched by attribute name, build radio groups, check boxes
 * and spinners and write the user's choices into the field's observable values, its single
 * selected id and the checked flags of its items. The spinner adapters share two first-selection
 * flags on the field, which each bind resets and the first selection event clears.
 */
package google.android.goshoppilibrary.sliderNavigations.myprofile.binder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.databinding.ViewCheckboxBinding;
import google.android.goshoppilibrary.databinding.ViewEdittextBinding;
import google.android.goshoppilibrary.databinding.ViewIntervalsBinding;
import google.android.goshoppilibrary.databinding.ViewRadioBinding;
import google.android.goshoppilibrary.databinding.ViewSpinnerBinding;
import google.android.goshoppilibrary.sliderNavigations.myprofile.adapter.CustomSpinnerAdapter;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.AddonFields;
import google.android.goshoppilibrary.sliderNavigations.myprofile.model.ListData;
import google.android.goshoppilibrary.util.LogsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;

public class CustomSetter {

    private static String TAG = "CustomSetter";

    /**
     * Row choice: a field_type of 3 or 4 gives a two-slot interval row. Otherwise fixed_field_type
     * picks the row: 0 is text entry, 1 a spinner, 2 check boxes, 3 radio buttons, and any other
     * value text entry. For example, field_type 1 with fixed_field_type 7 falls to the final else
     * and gets a text entry. A null list leaves the container empty.
     */
    @BindingAdapter("viewData")
    public static void loadView(final ViewGroup view, ArrayList<AddonFields> field_data) {

        // Removing old children first means a repeated bind rebuilds the form instead of appending
        // a second copy.
        view.removeAllViews();
        LayoutInflater systemService = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (field_data != null) {

            for (AddonFields field : field_data) {
                LogsUtils.INSTANCE.makeLogE("AddonFields","ield_data.getCustomer_data().get(0).>>>"+field.getCustomerdata().toString());
                if (field.getField_type() == 3 || field.getField_type() == 4 ) {

                    // The row is inflated without attaching and then added explicitly, so rows
                    // appear in list order.
                    ViewIntervalsBinding binding = DataBindingUtil.inflate(systemService, R.layout.view_intervals, view, false);
                    binding.setIntervalAdditionalField(field);
                    view.addView(binding.getRoot());

                    // Both slots start as Select. The tries below overwrite them only when the
                    // customer data parses, so a missing or malformed entry leaves the
                    // placeholder.
                    field.getField_value1().set("Select");
                    field.getField_value().set("Select");

                    // With interval_allowed 0 the row holds a single value: the second slot is
                    // hidden and the first entry's value is read as a plain string.
                    if (field.getInterval_allowed() == 0){
                        binding.layConstrain2.setVisibility(View.GONE);
                        try {
                            field.getField_value().set(field.getCustomerdata().getJSONObject(0).getString("value"));
                            field.setField_value_id(field.getCustomerdata().getJSONObject(0).getString("id"));
                        }catch (Exception ignored){}
                    }else {
                        // Otherwise the first entry's value is a JSON array holding the start at
                        // index 0 and the end at index 1. For example, a value of [a, b] sets
                        // field_value to a and field_value1 to b. The id is set first, so it is
                        // kept even if the array read fails.
                        try {
                            field.setField_value_id(field.getCustomerdata().getJSONObject(0).getString("id"));
                            field.getField_value().set(field.getCustomerdata().getJSONObject(0).getJSONArray("value").getString(0));
                            field.getField_value1().set(field.getCustomerdata().getJSONObject(0).getJSONArray("value").getString(1));
                            LogsUtils.INSTANCE.makeLogE("--","getField_value "+field.getField_value().get());
                            LogsUtils.INSTANCE.makeLogE("--","getField_value1 "+field.getField_value1().get());
                        }catch (Exception ignored){}
                    }

                    // An empty option list means free entry, and the slots open system pickers.
                    // With options, the slots open the matching spinner instead.
                    if (field.getData().size() == 0) {

                        // The first slot feeds txtValue. A field_type of 3 asks for a date and 4
                        // asks for a time.
                        binding.layConstrain1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                if (field.getField_type() == 3){
                                    // The picker opens on the current date taken from the device
                                    // clock.
                                    Calendar c = Calendar.getInstance();
                                    int mYear = c.get(Calendar.YEAR);
                                    int mMonth = c.get(Calendar.MONTH);
                                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                                    DatePickerDialog datePickerDialog = new DatePickerDialog(view.getContext(),
                                            new DatePickerDialog.OnDateSetListener() {

                                                @Override
                                                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                                    // Display Selected date in textbox

                                                    Calendar cal = Calendar.getInstance();

                                                    // DatePickerDialog reports a zero-based month, which
                                                    // Calendar.set also expects, so no adjustment is
                                                    // needed. The text is the day, the abbreviated month
                                                    // name and the four-digit year, in the default
                                                    // locale.
                                                    cal.set(year, month, dayOfMonth);
                                                    String dateFormat = "dd-MMM-yyyy";
                                                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

                                                    String sendDate = sdf.format(cal.getTime());
                                                    binding.txtValue.setText(sendDate);

                                                }
                                            }, mYear, mMonth, mDay);
                                    datePickerDialog.show();
                                }else if (field.getField_type() == 4){

                                    final Calendar c = Calendar.getInstance();
                                    // HOUR_OF_DAY gives the hour from 0 to 23, matching the
                                    // 24-hour mode passed to the dialog.
                                    int hour = c.get(Calendar.HOUR_OF_DAY);
                                    int minute = c.get(Calendar.MINUTE);

                                    TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(),
                                            new TimePickerDialog.OnTimeSetListener() {

                                                public void onTimeSet(TimePicker picker, int hour, int minute) {
                                                    // Both parts are padded to two digits, so hour 9 and
                                                    // minute 5 become 09:05.
                                                    binding.txtValue.setText(String.format("%02d:%02d", hour, minute));
                                                }
                                            }, hour, minute, true);//Yes 24 hour time

                                    timePickerDialog.setTitle("Select Time");
                                    timePickerDialog.show();
                                }
                            }
                        });

                        // The second slot mirrors the first but writes to txtValue1. It can only
                        // be tapped when interval_allowed is not 0, because otherwise it is
                        // hidden.
                        binding.layConstrain2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same date handling as the first slot, with the result going to
                                // txtValue1 instead.
                                if (field.getField_type() == 3){

                                    Calendar c = Calendar.getInstance();
                                    int mYear = c.get(Calendar.YEAR);
                                    int mMonth = c.get(Calendar.MONTH);
                                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                                    DatePickerDialog datePickerDialog = new DatePickerDialog(view.getContext(),
                                            new DatePickerDialog.OnDateSetListener() {

                                                @Override
                                                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                                    // Display Selected date in textbox

                                                    Calendar cal = Calendar.getInstance();

                                                    cal.set(year, month, dayOfMonth);
                                                    String dateFormat = "dd-MMM-yyyy";
                                                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

                                                    String sendDate = sdf.format(cal.getTime());
                                                    binding.txtValue1.setText(sendDate);

                                                }
                                            }, mYear, mMonth, mDay);
                                    datePickerDialog.show();
                                }else if (field.getField_type() == 4){
                                    final Calendar c = Calendar.getInstance();
                                    int hour = c.get(Calendar.HOUR_OF_DAY);
                                    int minute = c.get(Calendar.MINUTE);

                                    TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(),
                                            new TimePickerDialog.OnTimeSetListener() {

                                                public void onTimeSet(TimePicker picker, int hour, int minute) {
                                                    binding.txtValue1.setText(String.format("%02d:%02d", hour, minute));
                                                }
                                            }, hour, minute, true);//Yes 24 hour time

                                    timePickerDialog.setTitle("Select Time");
                                    timePickerDialog.show();
                                }
                            }
                        });

                    } else {

                        // performClick on the spinner opens its dropdown, so tapping the slot
                        // behaves like tapping the spinner.
                        binding.layConstrain1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.spinner.performClick();
                            }
                        });

                        // The second slot drives spinner1, whose id makes the spinner adapters
                        // below route its choices to field_value1.
                        binding.layConstrain2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.spinner1.performClick();
                            }
                        });

                    }

                } else {

                    // Text entry: the value and id are prefilled from the first customer data
                    // entry. A JSON failure is printed and leaves them as they were.
                    if (field.getFixed_field_type() == 0){

                        ViewEdittextBinding binding = DataBindingUtil.inflate(systemService, R.layout.view_edittext, view, false);
                        binding.setAddonField(field);
                        view.addView(binding.getRoot());

                        try {
                            field.getField_value().set(field.getCustomerdata().getJSONObject(0).getString("value"));
                            field.setField_value_id(field.getCustomerdata().getJSONObject(0).getString("id"));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }else if (field.getFixed_field_type() == 1){

                        ViewSpinnerBinding binding = DataBindingUtil.inflate(systemService, R.layout.view_spinner, view, false);
                        binding.setSpinnerAdditionalField(field);

                        // Tapping the displayed value opens the spinner, so the text acts as the
                        // spinner's visible face.
                        binding.txtValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.spinner.performClick();
                            }
                        });
                        view.addView(binding.getRoot());

                        // A non-empty field_value set here is what the spinner adapters show on
                        // their first selection event instead of Select, and the id set here is
                        // kept through that event.
                        try {
                            field.getField_value().set(field.getCustomerdata().getJSONObject(0).getString("value"));
                            field.setField_value_id(field.getCustomerdata().getJSONObject(0).getString("id"));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }else if (field.getFixed_field_type() == 2){


                        // No customer data is read for check boxes or radio buttons. Their state
                        // comes from the checked flags on the field's items.
                        ViewCheckboxBinding binding = DataBindingUtil.inflate(systemService, R.layout.view_checkbox, view, false);
                        binding.setCheckBoxaddonField(field);
                        view.addView(binding.getRoot());

                        LogsUtils.INSTANCE.makeLogE("Selected Items",">>"+field.getSelectedItems().size());

                    }else if (field.getFixed_field_type() == 3){


                        ViewRadioBinding binding = DataBindingUtil.inflate(systemService, R.layout.view_radio, view, false);
                        binding.setRadioaddonField(field);
                        view.addView(binding.getRoot());


                    }else {
                        // Unknown fixed types fall back to the same text entry as type 0, with the
                        // same prefill.
                        ViewEdittextBinding binding = DataBindingUtil.inflate(systemService, R.layout.view_edittext, view, false);
                        binding.setAddonField(field);
                        view.addView(binding.getRoot());

                        try {
                            field.getField_value().set(field.getCustomerdata().getJSONObject(0).getString("value"));
                            field.setField_value_id(field.getCustomerdata().getJSONObject(0).getString("id"));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                }


            }

        }
    }


    /**
     * Builds one RadioButton for each entry of getSelectedItems, with ids counting up from 100 so
     * each is unique within the group. For example, index 2 gets id 102. An empty list adds no
     * buttons.
     */
    @BindingAdapter("radioButtons")
    public static void loadRadioButtonView(RadioGroup radioGroup, AddonFields addonFields) {

        RadioButton[] rb = new RadioButton[addonFields.getSelectedItems().size()];
        for (int i = 0; i < rb.length; i++) {
            rb[i] = new RadioButton(radioGroup.getContext());
            rb[i].setText(addonFields.getSelectedItems().get(i).getValue().toString());
            rb[i].setId(i + 100);
            rb[i].setTextColor(radioGroup.getContext().getResources().getColor(R.color.text_grey));
            rb[i].setPadding(0,5,0,5);
            // While the buttons are built, each checked entry writes its value and id into the
            // field in turn, so when several are checked the last one wins.
            rb[i].setChecked(addonFields.getSelectedItems().get(i).isChecked());
            if (addonFields.getSelectedItems().get(i).isChecked()){
                addonFields.getField_value().set(addonFields.getSelectedItems().get(i).getValue().toString());
                addonFields.setField_value_id(addonFields.getSelectedItems().get(i).getId());
            }
            // A final copy of i is needed for the listener, which later indexes the same entry.
            int finalI = i;
            rb[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The checked state is always written back. Only a newly checked button
                    // updates the value and id.
                    addonFields.getSelectedItems().get(finalI).setChecked(isChecked);
                    if (isChecked){
                        LogsUtils.INSTANCE.makeLogE("TAG",finalI+"-"+isChecked);
                        addonFields.getSelectedItems().get(finalI).setChecked(isChecked);
                        addonFields.getField_value().set(addonFields.getSelectedItems().get(finalI).getValue().toString());
                        addonFields.setField_value_id(addonFields.getSelectedItems().get(finalI).getId());
                    }

                }
            });
            radioGroup.addView(rb[i]);

        }
    }


    /**
     * Adds one CheckBox to the container for each list item, numbering ids from 100. Each box
     * mirrors and updates its item's checked flag. An empty list adds nothing.
     */
    @BindingAdapter("loadCheckBox")
    public static void loaloadCheckBoxViews(ViewGroup view, ArrayList<ListData> listItems) {

        int a = 100;

        for (ListData data : listItems) {

            CheckBox ch = new CheckBox(view.getContext());
            ch.setTextColor(view.getContext().getResources().getColor(R.color.text_grey));
            ch.setId(a);
            ch.setText(data.getValue().toString());
            // Each box starts in its item's stored state, so binding again restores earlier
            // choices.
            ch.setChecked(data.isChecked());


            ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // indexOf finds the first element equal to data, so with equal duplicates
                    // every such box updates that first one.
                    listItems.get(listItems.indexOf(data)).setChecked(isChecked);
                }
            });
            view.addView(ch);
            a += 1;
        }
    }

    /**
     * Fills a spinner from the field's option list and maps selections back to the field. Both
     * first-selection flags are reset on each bind, because the spinner fires a selection event
     * for its initial position, and that event must not count as a user choice.
     */
    @BindingAdapter("loadnormalSpinner")
    public static void loadSpinnerViews(Spinner spinner, AddonFields field_data) {

        ArrayList<String> text = new ArrayList<String>();
        ArrayList<String> id = new ArrayList<String>();


        boolean[] first_ctr = {true};

        if (field_data != null) {

            field_data.setFirst_selection_field1(true);
            field_data.setFirst_selection_field(true);

            for (ListData data : field_data.getData()) {
                text.add(data.getValue().toString());
                id.add(data.getId());
            }

            // The default is captured once, at bind time, from field_value and is used for either
            // spinner. A failure leaves it empty.
            String default_value="";
            try {
                default_value = field_data.getField_value().get();
            }catch (Exception e){}

            // The adapter is given the field's own data list, so positions from the listener index
            // the same list read below.
            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(spinner.getContext(), R.layout.item_spinner, R.id.spinner_text, field_data.getData());

            adapter.setDropDownViewResource(R.layout.item_spinner_list);
            spinner.setPrompt("Select");
            spinner.setAdapter(adapter);


            String finalDefault_value = default_value;
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {

                    ObservableField<String> field_value1 = new ObservableField<>();
                    ObservableField<String> field_value = new ObservableField<>();

                    // A spinner with id spinner1 works on the interval end, field_value1, and its
                    // own flag. Any other id works on field_value. Both branches write the same
                    // field_value_id.
                    if (spinner.getId() == R.id.spinner1){
                        field_value1 = field_data.getField_value1();
                        // Any failure in this block, such as a position outside the data list, is
                        // swallowed, and the steps after it are skipped.
                        try {
                            // After the first event, a selection copies that item's value and id.
                            // For example, position 2 sets the value to item 2's value and the id
                            // to item 2's id.
                            if (!field_data.getFirst_selection_field1()) {
                                field_value1.set(field_data.getData().get(position).getValue().toString());
                                field_data.setField_value_id(field_data.getData().get(position).getId());
                            }else {
                                // On the first event the default wins. A non-empty default is
                                // shown and the id is left as prefilled, while a null or empty one
                                // shows Select and clears the id. The flag is then cleared so that
                                // later events count as choices.
                                if (finalDefault_value != null) {
                                    if (finalDefault_value.length() != 0) {
                                        field_value1.set(finalDefault_value);
                                    }else {
                                        field_value1.set("Select");
                                        field_data.setField_value_id("");
                                    }
                                }else {
                                    field_value1.set("Select");
                                    field_data.setField_value_id("");
                                }
                                field_data.setFirst_selection_field1(false);
                            }
                        }catch (Exception e){}
                    }else {
                        field_value = field_data.getField_value();
                        try {
                            if (!field_data.getFirst_selection_field()) {

                                field_value.set(field_data.getData().get(position).getValue().toString());
                                field_data.setField_value_id(field_data.getData().get(position).getId());
                            }else {
                                if (finalDefault_value != null) {
                                    if (finalDefault_value.length() != 0) {
                                        field_value.set(finalDefault_value);
                                    }else {
                                        field_value.set("Select");
                                        field_data.setField_value_id("");
                                    }
                                }else {
                                    field_value.set("Select");
                                    field_data.setField_value_id("");
                                }
                                field_data.setFirst_selection_field(false);
                            }
                        }catch (Exception e){}
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        }
    }

    /**
     * Same mapping as loadSpinnerViews, except the default is read inside the listener from the
     * observable that branch writes. spinner1 therefore falls back to field_value1 and the other
     * spinner to field_value, using their values at event time.
     */
    @BindingAdapter("loadSpinner")
    public static void loadSpinnerAdditionalViews(Spinner spinner, AddonFields field_data) {

        ArrayList<String> text = new ArrayList<String>();
        ArrayList<String> id = new ArrayList<String>();

        if (field_data != null) {

            // Resetting both flags on bind means the next event for each spinner, normally the
            // initial one, is treated as the default rather than as a choice.
            field_data.setFirst_selection_field(true);
            field_data.setFirst_selection_field1(true);

            for (ListData data : field_data.getData()) {
                text.add(data.getValue().toString());
                id.add(data.getId());
            }

            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(spinner.getContext(), R.layout.item_spinner, R.id.spinner_text, field_data.getData());

            adapter.setDropDownViewResource(R.layout.item_spinner_list);
            spinner.setPrompt("Select");
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {

                    ObservableField<String> field_value1 = new ObservableField<>();

                    if (spinner.getId() == R.id.spinner1){
                        field_value1 = field_data.getField_value1();
                        // Read before any change, so a value prefilled from customer data survives
                        // the first event.
                        String default_value = field_value1.get();
                        LogsUtils.INSTANCE.makeLogE("setOnItemSelectedListener","spinner1 "+field_value1.get());
                        try {
                            if (!field_data.getFirst_selection_field1()) {
                                field_value1.set(field_data.getData().get(position).getValue().toString());
                                field_data.setField_value_id(field_data.getData().get(position).getId());
                            }else {

                                if (default_value != null) {
                                    if (default_value.length() != 0) {
                                        field_value1.set(default_value);
                                    }else {
                                        field_value1.set("Select");
                                        field_data.setField_value_id("");
                                    }
                                }else {
                                    field_value1.set("Select");
                                    field_data.setField_value_id("");
                                }

                                field_data.setFirst_selection_field1(false);
                            }
                        }catch (Exception e){}
                    }else {
                        // Despite the local name, this branch works on field_value, the start
                        // value.
                        field_value1 = field_data.getField_value();
                        String default_value = field_value1.get();
                        LogsUtils.INSTANCE.makeLogE("setOnItemSelectedListener","spinner "+field_value1.get());
                        try {
                            if (!field_data.getFirst_selection_field()) {
                                field_value1.set(field_data.getData().get(position).getValue().toString());
                                field_data.setField_value_id(field_data.getData().get(position).getId());
                            }else {
                                if (default_value != null) {
                                    if (default_value.length() != 0) {
                                        field_value1.set(default_value);
                                    }else {
                                        field_value1.set("Select");
                                        field_data.setField_value_id("");
                                    }
                                }else {
                                    field_value1.set("Select");
                                    field_data.setField_value_id("");
                                }
                                field_data.setFirst_selection_field(false);
                            }
                        }catch (Exception e){}
                    }

                    LogsUtils.INSTANCE.makeLogE("setOnItemSelectedListener","fileld_value>>"+field_value1.get());

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        }
    }


    /**
     * Lets a TextView open the given spinner's dropdown on tap. A later call replaces the
     * listener.
     */
    @BindingAdapter("click")
    public static void clickView(TextView view, Spinner spinner) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });

    }


}
