/*
 * Builds the delivery or store-pickup checkout panel for one tab (position 0 or 1) and works out
 * which half-hour time slots the customer can choose. onCreateView first calls storeTimings to
 * build 12-hour slots from the store's opening and closing times for the day in the arguments. It
 * then converts those slots to 24-hour form and compares the first and last slot with the current
 * time. When the store is open now, filterStoreTimings keeps only slots far enough ahead and turns
 * them back into 12-hour text; otherwise the panel offers tomorrow, calling the host activity's
 * storeTimingsTomorrow before reading pickupDeliveryTime. The slot arrays, the chosen time and
 * address and the view holders are static, so every instance reads and overwrites the same values,
 * and each picker is shown through the host's setDeliverDialog.
 */
package google.android.goshoppilibrary.landingpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import google.android.goshoppilibrary.Datafromserver.GetAddressAsync;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.payment.ProceedtoPayment;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The lint fragment check is suppressed because a constructor takes the Activity that the
 * click handlers cast to SuperCompatActivity; onAttach also sets it from the host activity.
 */
@SuppressLint("ValidFragment")
public class Delvery_fragment extends Fragment {
	/**
	 * Bundle key for the tab index; newInstance also writes "current_day" and "current_date",
	 * which onCreate and storeTimings read back.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Every picker click casts this to SuperCompatActivity, so the fragment only works inside such
	 * an activity; a click under any other host throws ClassCastException.
	 */
	Activity activity;

	/**
	 * Set by storeTimings as "dd-MM-yyyy H:mm"; split(" ")[1] gives the 24-hour "H:mm" part that
	 * every comparison uses, so storeTimings must run before filterStoreTimings.
	 */
	String currentDateTime;
	SimpleDateFormat formatter;
	/**
	 * Tab index from the arguments: 0 builds the delivery panel, 1 the pickup panel, and any other
	 * value makes onCreateView return null.
	 */
	private int position;

	/**
	 * Copied from the delivery time view each time a delivery panel is built.
	 */
	public static String selectedDeliveryTime;
	/**
	 * Set only when ProceedtoPayment.deliveryAddress has entries; otherwise it keeps whatever an
	 * earlier instance left, since it is static.
	 */
	public static String selectedDeliveryAddress;
	/**
	 * Slot list shared by all instances. storeTimings fills it with "hh:mm am|pm" text,
	 * onCreateView rewrites it to "H:mm", and filterStoreTimings replaces it with the kept slots
	 * in 12-hour text again, so its format depends on how far that sequence has run.
	 */
	public static String[] deliveryTime;
	/**
	 * Taken from the arguments in onCreate, so it holds the date of the most recently created
	 * fragment when today's delivery message is built.
	 */
	public static String deliveryDate;
	/**
	 * Holder for the views of the last delivery panel built; the click handlers read this static
	 * field, so a newer panel replaces the one they see.
	 */
	public static Delivery_checkout delivery_checkout;

	public static Storepickup_checkout storepickup_checkout;
	public static String otherDetails = "";

	/**
	 * Slots that pass the lead-time check, in 24-hour text, rebuilt on each filterStoreTimings
	 * call.
	 */
	List<String> filteredDeliveryTime;

	/**
	 * Slots for the pickup pickers and for tomorrow's delivery picker. filterStoreTimings points
	 * it at the same array as deliveryTime; the tomorrow paths read it right after the activity's
	 * storeTimingsTomorrow call.
	 */
	public static String[] pickupDeliveryTime;
	/**
	 * pickupSlotsForDay compares the shown day with the second entry, so the day view must hold
	 * exactly "Tomorrow" for tomorrow's slots to be loaded.
	 */
	String[] pickupDay = new String[]{"Today", "Tomorrow"};
	/**
	 * Once today's hours have passed, the day picker offers only tomorrow.
	 */
	String[] pickupDayAfterStoreTimings = new String[]{"Tomorrow"};
	/**
	 * Stores the tab index, day name and date as arguments; onCreate and storeTimings read all
	 * three, so the fragment needs them before it is created.
	 */
	public static Delvery_fragment newInstance(int position, String strDay, String strDate, Activity activity) {
		Delvery_fragment f = new Delvery_fragment(activity);
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putString("current_day", strDay);
		b.putString("current_date", strDate);
		f.setArguments(b);

		return f;
	}

	/**
	 * Used when the framework recreates the fragment; onAttach then supplies the activity.
	 */
	public Delvery_fragment() {
	}

	public Delvery_fragment(Activity activity) {

		this.activity = activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, which newInstance guarantees.
		position = getArguments().getInt(ARG_POSITION);
		deliveryDate = getArguments().getString("current_date");

	}

	@Override
	public void onResume() {

		super.onResume();


	}

	@Override
	public void onAttach(Context activity1) {
		super.onAttach(activity1);
		// Overwrites the constructor's activity with the attached one, so the field is also set
		// after recreation through the empty constructor.
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		// Stays null when position is neither 0 nor 1 or when something throws before inflation;
		// the final catch returns whatever was built.
		View view = null;
		try {
			// Fills currentDateTime and the 12-hour deliveryTime slots; everything below depends
			// on both.
			storeTimings();
			SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
			// "H:mm" has no leading zero ("9:00"), which matches currentDateTime's time part, so
			// removing the colon gives comparable numbers.
			SimpleDateFormat displayFormat24 = new SimpleDateFormat("H:mm");

			formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
			// Used only in the closed-store delivery branch to compute tomorrow's date.
			Date date = Calendar.getInstance().getTime();

			formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
			String strDaySaved = deliveryTime[0];

			// convert the 12-hour slots to 24-hour "H:mm" for comparison
			for (int c = 0; c < deliveryTime.length; c++) {
				try {

					String strSavedTime;
					// The marker spelling is chosen from the first slot only and then applied to
					// every slot before parsing with "hh:mm aa" in the US locale, which accepts
					// the markers in either case.
					if(strDaySaved.contains("AM") || strDaySaved.contains("PM"))
					{
						strSavedTime = deliveryTime[c].replace("AM", "am").replace("PM", "pm");
					}
					else
					{
						strSavedTime = deliveryTime[c];
					}
					Date date1 = displayFormat.parse(strSavedTime);

					String strday = displayFormat24.format(date1);
					deliveryTime[c] = strday;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			// store is open right now: offer today's remaining slots
			if (Integer.parseInt(deliveryTime[0].replace(":", "")) < Integer.parseInt(currentDateTime.split(" ")[1].replace(":", "")) && Integer.parseInt(deliveryTime[deliveryTime.length - 1].replace(":", "")) > Integer.parseInt(currentDateTime.split(" ")[1].replace(":", ""))) {


				// Drops slots closer than the minimum delivery duration, turns the rest back into
				// 12-hour text and points pickupDeliveryTime at them.
				filterStoreTimings();

				if (position == 0) {
					delivery_checkout = new Delivery_checkout();
					view = (View) inflater.inflate(R.layout.delivery_checkout_inflator, container, false);
					// The holder is also kept as the view's tag, so code holding the view can get
					// back to its fields.
					view.setTag(delivery_checkout);
					delivery_checkout.delivery_time = (TextView) view.findViewById(R.id.delivery_time);
					// A saved choice overrides the first slot. If filtering left no slots and
					// nothing was saved, the time is left empty and the listeners still attach.
					if (strDeliveryTimePersistance.isEmpty() && deliveryTime.length > 0) {
						delivery_checkout.delivery_time.setText(deliveryTime[0]);
					} else {
						delivery_checkout.delivery_time.setText(strDeliveryTimePersistance);
					}
					selectedDeliveryTime = delivery_checkout.delivery_time.getText().toString();
					delivery_checkout.delivery_address = (TextView) view.findViewById(R.id.delivery_address);
					delivery_checkout.note_text_delivery = (EditText) view.findViewById(R.id.note_text_delivery);
					delivery_checkout.tvAddressDetails = (TextView) view.findViewById(R.id.tvAddressDetails);
					// Every edit overwrites the shared ProceedtoPayment.deliveryNotes, so delivery
					// and pickup notes share one value and the last edit wins.
					delivery_checkout.note_text_delivery.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void afterTextChanged(Editable editable) {
							ProceedtoPayment.deliveryNotes = editable.toString();
						}
					});

					delivery_checkout.deliver_address_text = (TextView) view.findViewById(R.id.order_delivery_time_text);
					// Uses the argument date with the time shown at build time.
					delivery_checkout.deliver_address_text.setText("Your order will be delivered on " + deliveryDate + " at " + delivery_checkout.delivery_time.getText().toString());


					// With no saved addresses, the address views keep their layout text and
					// selectedDeliveryAddress is left unchanged.
					if (ProceedtoPayment.deliveryAddress.length > 0) {
						delivery_checkout.delivery_address.setText(ProceedtoPayment.deliveryAddress[0]);
						selectedDeliveryAddress = ProceedtoPayment.deliveryAddress[0];
						delivery_checkout.tvAddressDetails.setText(ProceedtoPayment.strDeliveryAddress);
					}
					delivery_checkout.delvieryaddress_ll = (LinearLayout) view.findViewById(R.id.delvieryaddress_ll);
					delivery_checkout.delvierytime_ll = (LinearLayout) view.findViewById(R.id.delvierytime_ll);

					delivery_checkout.delvieryaddress_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Saves the shown time before the address lookup, so if this instance
							// builds its view again it shows that time instead of the first slot.
							strDeliveryTimePersistance = delivery_checkout.delivery_time.getText().toString();
							GetAddressAsync getAddressAsync = new GetAddressAsync(activity);
							getAddressAsync.execute(delivery_checkout.delivery_address, delivery_checkout.tvAddressDetails);


						}
					});

					// The time picker offers today's filtered slots held in deliveryTime.
					delivery_checkout.delvierytime_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {


							((SuperCompatActivity) activity).setDeliverDialog(deliveryTime, delivery_checkout.delivery_time, delivery_checkout.deliver_address_text, "delivery_time");


						}
					});
				} else if (position == 1) {

					storepickup_checkout = new Storepickup_checkout();
					view = (View) inflater.inflate(R.layout.storepickup_checkout_inflator, container, false);
					view.setTag(storepickup_checkout);
					storepickup_checkout.pickup_day = (TextView) view.findViewById(R.id.pickup_day);
					// Starts on "Today"; each time click then chooses its slot source from this
					// text through pickupSlotsForDay.
					storepickup_checkout.pickup_day.setText(pickupDay[0]);
					storepickup_checkout.pickup_time_from = (TextView) view.findViewById(R.id.pickup_time_from);
					storepickup_checkout.pickup_time_to = (TextView) view.findViewById(R.id.pickup_time_to);

					storepickup_checkout.pickuptime_to_ll = (LinearLayout) view.findViewById(R.id.pickuptime_to_ll);
					storepickup_checkout.pickuptime_from_ll = (LinearLayout) view.findViewById(R.id.pickuptime_from_ll);
					storepickup_checkout.pickupdate_ll = (LinearLayout) view.findViewById(R.id.pickupdate_ll);
					storepickup_checkout.storePickuptime = (TextView) view.findViewById(R.id.storePickuptime);
					storepickup_checkout.note_text_pickup = (EditText) view.findViewById(R.id.note_text_pickup);
					storepickup_checkout.note_text_pickup.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void afterTextChanged(Editable editable) {
							ProceedtoPayment.deliveryNotes = editable.toString();
						}
					});
					// The range spans the first and last remaining slot. If filtering left none,
					// the indexing throws, and the outer catch returns the view without the
					// listeners set below.
					storepickup_checkout.storePickuptime.setText("You can pick up your order on" + " " + storepickup_checkout.pickup_day.getText().toString() + " " + "between" + " " + pickupDeliveryTime[0] + " " + "and" + " " + pickupDeliveryTime[pickupDeliveryTime.length - 1]);


					storepickup_checkout.pickuptime_to_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View view) {

							// Refreshes pickupDeliveryTime for the shown day before the window is
							// computed.
							pickupSlotsForDay();
							// offer "to" slots up to two hours after the chosen "from" time
							int int_pickupTimeFrom = timeOfDay(storepickup_checkout.pickup_time_from.getText().toString());
							// Adding 200 to an HHMM time of day moves it two hours: a "from" time
							// of 12:30 PM gives 1430, so slots numbered above 1230 and up to 1430
							// qualify.
							int_pickupTimeFrom = int_pickupTimeFrom + 200;
							// Matching slots are joined with "#" and split afterwards. Example: a
							// "from" time of 12:30 PM with slots from 01:00 PM to 03:00 PM gives
							// "01:00 PM#01:30 PM#02:00 PM#02:30 PM" once the trailing "#" is cut.
							String strPickupTimeTo = "";
							for (int vCount = 0; vCount < pickupDeliveryTime.length; vCount++) {
								int int_pickupTimeToFromList = timeOfDay(pickupDeliveryTime[vCount]);
								if (int_pickupTimeToFromList > timeOfDay(storepickup_checkout.pickup_time_from.getText().toString()) && int_pickupTimeToFromList <= int_pickupTimeFrom) {
									strPickupTimeTo = strPickupTimeTo + pickupDeliveryTime[vCount] + "" + "#";
								}


							}
							if (strPickupTimeTo.endsWith("#")) {
								strPickupTimeTo = strPickupTimeTo.substring(0, strPickupTimeTo.length() - 1);

							}

							String time_to[];
							// When no slot falls in the window, for example when "from" is the
							// last slot, the "from" time itself is the only choice.
							if (strPickupTimeTo.isEmpty()) {
								time_to = new String[]{storepickup_checkout.pickup_time_from.getText().toString()};
							} else {
								time_to = strPickupTimeTo.split("#");
							}
							((SuperCompatActivity) activity).setDeliverDialog(time_to, storepickup_checkout.pickup_time_to, null, "delivery_time_to");

						}
					});


					storepickup_checkout.pickuptime_from_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View view) {
							// Refreshes the slot source for the shown day before the "from" picker
							// opens.
							pickupSlotsForDay();
							((SuperCompatActivity) activity).setDeliverDialog(pickupDeliveryTime, storepickup_checkout.pickup_time_from, storepickup_checkout.storePickuptime, "delivery_time_from");

						}
					});


					// A changed day takes effect on the next time click, through
					// pickupSlotsForDay.
					storepickup_checkout.pickupdate_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View view) {


							((SuperCompatActivity) activity).setDeliverDialog(pickupDay, storepickup_checkout.pickup_day, null, "delivery_time_date");


						}
					});

				}
			} else {
				// Reached when now is before the first slot or after the last, so both before
				// opening and after closing the panel offers tomorrow.
				if (position == 0) {
					((SuperCompatActivity) activity).storeTimingsTomorrow();

					// Formatting and parsing back drops the time of day; Calendar.add then rolls
					// over month and year ends.
					final SimpleDateFormat out = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
					String formatDate = out.format(date);
					Calendar c = Calendar.getInstance();
					String nextDate = null;
					try {
						c.setTime(out.parse(formatDate));
						c.add(Calendar.DATE, 1);  // number of days to add
						nextDate = out.format(c.getTime());

						System.out.println("Date increase by one.." + nextDate);
					} catch (ParseException e) {
						// On failure nextDate stays null and the message below shows "null".
						e.printStackTrace();
					}

					delivery_checkout = new Delivery_checkout();
					view = (View) inflater.inflate(R.layout.delivery_checkout_inflator, container, false);
					view.setTag(delivery_checkout);
					delivery_checkout.delivery_time = (TextView) view.findViewById(R.id.delivery_time);
					if (strDeliveryTimePersistance.isEmpty()) {
						// Tomorrow's first slot comes from pickupDeliveryTime after the activity
						// call above; a saved time still takes precedence.
						delivery_checkout.delivery_time.setText(pickupDeliveryTime[0]);
					} else {
						delivery_checkout.delivery_time.setText(strDeliveryTimePersistance);
					}
					selectedDeliveryTime = delivery_checkout.delivery_time.getText().toString();
					delivery_checkout.delivery_address = (TextView) view.findViewById(R.id.delivery_address);

					delivery_checkout.deliver_address_text = (TextView) view.findViewById(R.id.order_delivery_time_text);
					delivery_checkout.note_text_delivery = (EditText) view.findViewById(R.id.note_text_delivery);
					delivery_checkout.tvAddressDetails = (TextView) view.findViewById(R.id.tvAddressDetails);
					delivery_checkout.note_text_delivery.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void afterTextChanged(Editable editable) {
							ProceedtoPayment.deliveryNotes = editable.toString();
						}
					});
					// Uses the computed next day, not the argument date.
					delivery_checkout.deliver_address_text.setText("Your order will be delivered on " + nextDate + " at " + delivery_checkout.delivery_time.getText().toString());

					if (ProceedtoPayment.deliveryAddress.length > 0) {
						delivery_checkout.delivery_address.setText(ProceedtoPayment.deliveryAddress[0]);
						selectedDeliveryAddress = ProceedtoPayment.deliveryAddress[0];
						delivery_checkout.tvAddressDetails.setText(ProceedtoPayment.strDeliveryAddress);
					}
					delivery_checkout.delvieryaddress_ll = (LinearLayout) view.findViewById(R.id.delvieryaddress_ll);
					delivery_checkout.delvierytime_ll = (LinearLayout) view.findViewById(R.id.delvierytime_ll);

					delivery_checkout.delvieryaddress_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							strDeliveryTimePersistance = delivery_checkout.delivery_time.getText().toString();
							GetAddressAsync getAddressAsync = new GetAddressAsync(activity);
							// Only the address view is passed here, whereas the today panel also
							// passes the details view.
							getAddressAsync.execute(delivery_checkout.delivery_address);
						}
					});

					// Reloads tomorrow's slots before each dialog, so the list is current even
					// after another instance changed the shared arrays.
					delivery_checkout.delvierytime_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							((SuperCompatActivity) activity).storeTimingsTomorrow();

							((SuperCompatActivity) activity).setDeliverDialog(pickupDeliveryTime, delivery_checkout.delivery_time, delivery_checkout.deliver_address_text, "delivery_time");


						}
					});
				} else if (position == 1) {
					// Runs on the 24-hour slots of a closed day: before opening it keeps them all,
					// after closing none. Each time click below then reloads pickupDeliveryTime
					// through the activity.
					filterStoreTimings();
					storepickup_checkout = new Storepickup_checkout();
					view = (View) inflater.inflate(R.layout.storepickup_checkout_inflator, container, false);
					view.setTag(storepickup_checkout);
					storepickup_checkout.pickup_day = (TextView) view.findViewById(R.id.pickup_day);
					// Only tomorrow is offered, so pickupSlotsForDay is not used in this branch.
					storepickup_checkout.pickup_day.setText(pickupDayAfterStoreTimings[0]);
					storepickup_checkout.pickup_time_from = (TextView) view.findViewById(R.id.pickup_time_from);
					storepickup_checkout.pickup_time_to = (TextView) view.findViewById(R.id.pickup_time_to);

					storepickup_checkout.pickuptime_to_ll = (LinearLayout) view.findViewById(R.id.pickuptime_to_ll);
					storepickup_checkout.pickuptime_from_ll = (LinearLayout) view.findViewById(R.id.pickuptime_from_ll);
					storepickup_checkout.pickupdate_ll = (LinearLayout) view.findViewById(R.id.pickupdate_ll);
					storepickup_checkout.note_text_pickup = (EditText) view.findViewById(R.id.note_text_pickup);
					storepickup_checkout.note_text_pickup.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void afterTextChanged(Editable editable) {
							ProceedtoPayment.deliveryNotes = editable.toString();
						}
					});


					// Both pickup pickers here offer the whole tomorrow list, with no two-hour
					// window on the "to" time.
					storepickup_checkout.pickuptime_to_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							((SuperCompatActivity) activity).storeTimingsTomorrow();
							((SuperCompatActivity) activity).setDeliverDialog(pickupDeliveryTime, storepickup_checkout.pickup_time_to, null, "delivery_time_to");

						}
					});


					storepickup_checkout.pickuptime_from_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							((SuperCompatActivity) activity).storeTimingsTomorrow();
							((SuperCompatActivity) activity).setDeliverDialog(pickupDeliveryTime, storepickup_checkout.pickup_time_from, storepickup_checkout.storePickuptime, "delivery_time_from");

						}
					});

					storepickup_checkout.pickupdate_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View view) {

							((SuperCompatActivity) activity).setDeliverDialog(pickupDayAfterStoreTimings, storepickup_checkout.pickup_day, null, "delivery_time_date");

						}
					});
				}
			}


		} catch (Exception e) {
			// Any failure, such as a missing store day entry or a malformed time, is only logged;
			// the method then returns the view built so far, or null.
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Holds the delivery layout's views so the click handlers, the view tag and the static
	 * delivery_checkout all reach the same objects.
	 */
	public class Delivery_checkout {
		TextView delivery_time;
		public TextView delivery_address;
		public TextView tvAddressDetails;
		LinearLayout delvieryaddress_ll;
		LinearLayout delvierytime_ll;
		TextView deliver_address_text;
		EditText note_text_delivery;
	}

	/**
	 * Holds the pickup layout's views, shared the same way through the view tag and the static
	 * storepickup_checkout.
	 */
	public class Storepickup_checkout {
		public TextView pickup_day;
		public TextView pickup_time_from;
		public TextView pickup_time_to;
		LinearLayout pickuptime_to_ll;
		LinearLayout pickuptime_from_ll;
		LinearLayout pickupdate_ll;
		TextView storePickuptime;
		EditText note_text_pickup;

	}

	/**
	 * Records now as currentDateTime and builds the day's slots from
	 * ApplicationHolder.selectedStoreWorkingDays, keyed by the lowercased "current_day" argument
	 * plus "_open" and "_close".
	 */
	public void storeTimings() {
		try {

			Date date = Calendar.getInstance().getTime();
			formatter = new SimpleDateFormat("dd-MM-yyyy H:mm");
			currentDateTime = formatter.format(date);
			String day = getArguments().getString("current_day").toLowerCase();
			String currentDate = getArguments().getString("current_date");
			String openingTime, closingTime;

			if (ApplicationHolder.selectedStoreWorkingDays.size() > 0) {
				// Both branches read the same "_open" and "_close" keys, so the day's flag does
				// not change which times are used.
				if (ApplicationHolder.selectedStoreWorkingDays.get(day).equals("1")) {
					openingTime = (String) (ApplicationHolder.selectedStoreWorkingDays.get(day + "_open"));
					closingTime = (String) (ApplicationHolder.selectedStoreWorkingDays.get(day + "_close"));
				} else {
					openingTime = (String) (ApplicationHolder.selectedStoreWorkingDays.get(day + "_open"));
					closingTime = (String) (ApplicationHolder.selectedStoreWorkingDays.get(day + "_close"));
				}

			} else {

				openingTime = (String) (ApplicationHolder.selectedStoreWorkingDays.get(day + "_open"));
				closingTime = (String) (ApplicationHolder.selectedStoreWorkingDays.get(day + "_close"));
			}
			// Only the hour parts count. Times are expected as "hh:mm am|pm", because the slot
			// loop splits on the space to find the marker, and the minutes of opening and closing
			// are ignored in the count.
			int intOpeningHour = Integer.parseInt(openingTime.split(":")[0]);

			int intClosingHour = Integer.parseInt(closingTime.split(":")[0]);

			// half-hour slots from opening to closing (closing hour taken as pm)
			int hours = intClosingHour + 12 - intOpeningHour;
			// Two slots per hour plus one. Opening 09:00 am and closing 09:00 pm give 9 + 12 − 9 =
			// 12 hours and 25 entries; the first and last entries are the raw opening and closing
			// strings.
			deliveryTime = new String[hours * 2 + 1];

			deliveryTime[0] = openingTime;

			// Each slot is the previous one plus 30 minutes, with the case chosen by the previous
			// hour and minute: 09:00 am → 09:30 am → 10:00 am … 11:30 am → 12:00 pm (marker flips)
			// → 12:30 pm → 01:00 pm.
			for (int c = 1; c < deliveryTime.length - 1; c++) {

				if (Integer.parseInt(deliveryTime[c - 1].split(":")[0]) == 11 && Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) >= 30) {

					String strHours, strMins;

					if (String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[0]) + 1).length() == 1) {
						strHours = "0" + String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[0]) + 1);
					} else {
						strHours = String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[0]) + 1);
					}


					// The marker is the word after the space in the minutes part, compared in
					// lower case.
					if (deliveryTime[c - 1].split(":")[1].split(" ")[1].equals("pm")) {
						if (String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) + 30).length() == 1) {
							strMins = "0" + String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) + 30);
						} else {
							strMins = String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) + 30);
						}

						deliveryTime[c] = strHours + ":" + strMins + " " + "am";
					} else {

						if (String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30).length() == 1) {
							strMins = "0" + String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30);
						} else {
							strMins = String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30);
						}

						deliveryTime[c] = strHours + ":" + strMins + " " + "pm";
					}
				} else if (Integer.parseInt(deliveryTime[c - 1].split(":")[0]) == 12 && Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) >= 30) {
					String strHours, strMins;

					if (String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30).length() == 1) {
						strMins = "0" + String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30);
					} else {
						strMins = String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30);
					}
					if (deliveryTime[c - 1].split(":")[1].split(" ")[1].equals("pm")) {
						deliveryTime[c] = "01" + ":" + strMins + " " + "pm";
					} else {
						deliveryTime[c] = "01" + ":" + strMins + " " + "am";
					}


				} else if (Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) < 30) {
					String strHours, strMins;
					// Pads a one-digit hour so every slot keeps a two-digit hour.
					if (deliveryTime[c - 1].split(":")[0].length() == 1) {
						strHours = "0" + deliveryTime[c - 1].split(":")[0];
					} else {
						strHours = deliveryTime[c - 1].split(":")[0];
					}
					if (String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) + 30).length() == 1) {
						strMins = "0" + String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) + 30);
					} else {
						strMins = String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) + 30);
					}
					if (deliveryTime[c - 1].split(":")[1].split(" ")[1].equals("pm")) {
						deliveryTime[c] = strHours + ":" + strMins + " " + "pm";
					} else {
						deliveryTime[c] = strHours + ":" + strMins + " " + "am";
					}


				} else {
					String strHours, strMins;

					if (String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[0]) + 1).length() == 1) {
						strHours = "0" + String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[0]) + 1);
					} else {
						strHours = String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[0]) + 1);
					}
					if (String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30).length() == 1) {
						strMins = "0" + String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30);
					} else {
						strMins = String.valueOf(Integer.parseInt(deliveryTime[c - 1].split(":")[1].split(" ")[0]) - 30);
					}
					if (deliveryTime[c - 1].split(":")[1].split(" ")[1].equals("pm")) {
						deliveryTime[c] = strHours + ":" + strMins + " " + "pm";
					} else {
						deliveryTime[c] = strHours + ":" + strMins + " " + "am";
					}

				}

			}

			// The last slot is the raw closing string even if stepping would not land on it.
			deliveryTime[deliveryTime.length - 1] = closingTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty until an address click saves the shown time; while non-empty, onCreateView shows it
	 * instead of the first slot.
	 */
	String strDeliveryTimePersistance = "";

	/** Pickup slots for the chosen day: tomorrow's store hours, or today's remaining slots. */
	void pickupSlotsForDay() {
		// Any other text, including "Today", reuses deliveryTime, which in the open-store branch
		// already holds the filtered 12-hour slots.
		if (storepickup_checkout.pickup_day.getText().toString().equals(pickupDay[1])) {
			((SuperCompatActivity) activity).storeTimingsTomorrow();
		} else {
			pickupDeliveryTime = deliveryTime;
		}
	}

	/** An "hh:mm am|pm" slot as an HHMM time of day, e.g. "01:30 PM" gives 1330. */
	static int timeOfDay(String slot) {
		// Hours and minutes come from the text before the space; % 12 makes 12 am count as 0 and
		// 12 pm as 12, e.g. "12:15 am" gives 15 and "12:15 pm" gives 1215.
		String[] hoursMinutes = slot.split(" ")[0].split(":");
		return (Integer.parseInt(hoursMinutes[0]) % 12 + (slot.toLowerCase().contains("pm") ? 12 : 0)) * 100 + Integer.parseInt(hoursMinutes[1]);
	}

	public void filterStoreTimings() {

		// No locale is given, so the am/pm text written back follows the device's default locale.
		SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
		SimpleDateFormat displayFormat24 = new SimpleDateFormat("H:mm");

		formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");

		formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");

		filteredDeliveryTime = new ArrayList<String>();
		// Lead time in minutes is the first word of storeMinDeliveryDuration, e.g. "45 mins" gives
		// 45.
		int minDelivery = Integer.parseInt(ApplicationHolder.storeMinDeliveryDuration.split(" ")[0]);
		// keep only slots at least the minimum delivery duration after now
		for (int vCount = 0; vCount < deliveryTime.length; vCount++) {

			// Times are compared in minutes of the day. At 14:20 with 45, the bound is 15:05, so
			// 15:30 stays and 15:00 is dropped.
			if (Integer.parseInt(deliveryTime[vCount].split(":")[0]) * 60 + Integer.parseInt(deliveryTime[vCount].split(":")[1]) >= Integer.parseInt(currentDateTime.split(" ")[1].split(":")[0]) * 60 + Integer.parseInt(currentDateTime.split(" ")[1].split(":")[1]) + minDelivery) {


				filteredDeliveryTime.add(deliveryTime[vCount]);
			}

		}


		// Sized to the kept slots; a slot that fails to parse leaves a null entry.
		deliveryTime = new String[filteredDeliveryTime.size()];
		for (int c = 0; c < filteredDeliveryTime.size(); c++) {
			try {
				Date date1 = displayFormat24.parse(filteredDeliveryTime.get(c));

				String strday = displayFormat.format(date1);
				deliveryTime[c] = strday;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Same array object as deliveryTime, so until either field is reassigned, an entry changed
		// through one shows through the other.
		pickupDeliveryTime = deliveryTime;
	}
}
