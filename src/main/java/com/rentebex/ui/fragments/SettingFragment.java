/*
 * Runs the settings screen, which has switches for the notification and the lock screen, pickers
 * for temperature and wind units, and links to about, location, feedback, rating and sharing. Init
 * binds every control to the fragment's one click handler and draws each switch from its saved
 * preference. onClick sends each tap to its action by view id. The two switches flip boolean
 * preferences. The unit pickers write static fields on HomeFragment and WindViewFragment, and
 * those fields are the values the labels here are redrawn from. Turning notifications on rebuilds
 * the ongoing weather notification with id 1111 from the cached current-weather JSON, and turning
 * them off cancels that same id.
 */
package com.rentebex.ui.fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.rentebex.Advertize.LoadAds;
import com.rentebex.R;
import com.rentebex.Utils.TempUnitConverter;
import com.rentebex.Utils.Util;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.extra.Utilitses;
import com.rentebex.extra.WsConstant;
import com.rentebex.models.SingleWeatherModel;
import com.rentebex.ui.BaseFragment;
import com.rentebex.ui.activityes.AboutUsActivity;
import com.rentebex.ui.activityes.LocationActivity;
import com.rentebex.ui.activityes.MainActivity;
import com.rentebex.wegets.CustomTextView;

/**
 * One listener serves every clickable view, so adding a control means both calling
 * setOnClickListener in Init and adding its id as a case in onClick.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    CustomTextView tv_location, tv_notification, tv_lock_screen, tv_temperature,
            tv_wind, tv_shareus, tv_rateus, tv_feedback, tv_aboutus;
    /**
     * Set in onCreateView and later read by the dialog listeners and by
     * GenerateCustomNotification, so those calls depend on the view having been created first.
     */
    Context mContext;
    RelativeLayout rel_notification, rel_lock_screen;
    ImageView iv_lock_screen_onoff, iv_notification_onoff;
    /**
     * Assigned only on the pre-Honeycomb path of GenerateCustomNotification; the newer path builds
     * a local notification instead.
     */
    NotificationCompat.Builder mBuilder;

    /**
     * Raw temperature strings kept between calls; each GenerateCustomNotification call overwrites
     * all three from the model before they are converted for display.
     */
    String temp = "0", tempMax = "0", tempMin = "0";

    public SettingFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        mContext = getActivity();
        Init(rootView);
        return rootView;
    }

    private void Init(View v) {

        // Each lookup must match an id in fragment_settings, otherwise the cast result is null and
        // the setOnClickListener calls below throw.
        tv_location = (CustomTextView) v.findViewById(R.id.tv_location);
        tv_notification = (CustomTextView) v
                .findViewById(R.id.tv_notification);
        tv_lock_screen = (CustomTextView) v.findViewById(R.id.tv_lock_screen);
        tv_temperature = (CustomTextView) v.findViewById(R.id.tv_temperature);
        tv_wind = (CustomTextView) v.findViewById(R.id.tv_wind);
        tv_shareus = (CustomTextView) v.findViewById(R.id.tv_shareus);
        tv_rateus = (CustomTextView) v.findViewById(R.id.tv_rateus);
        tv_feedback = (CustomTextView) v.findViewById(R.id.tv_feedback);
        tv_aboutus = (CustomTextView) v.findViewById(R.id.tv_aboutus);

        rel_notification = (RelativeLayout) v
                .findViewById(R.id.rel_notification);
        rel_lock_screen = (RelativeLayout) v.findViewById(R.id.rel_lock_screen);

        iv_lock_screen_onoff = (ImageView) v
                .findViewById(R.id.iv_lock_screen_onoff);
        iv_notification_onoff = (ImageView) v
                .findViewById(R.id.iv_notification_onoff);

        // The switch row, its label and its icon all share the handler, so a tap on any of the
        // three toggles the same setting.
        tv_location.setOnClickListener(this);
        tv_notification.setOnClickListener(this);
        tv_lock_screen.setOnClickListener(this);
        tv_temperature.setOnClickListener(this);
        tv_wind.setOnClickListener(this);
        rel_notification.setOnClickListener(this);
        rel_lock_screen.setOnClickListener(this);
        iv_lock_screen_onoff.setOnClickListener(this);
        iv_notification_onoff.setOnClickListener(this);
        tv_shareus.setOnClickListener(this);
        tv_rateus.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_aboutus.setOnClickListener(this);

        // The default of true means a fresh install with no saved key shows the switch as on,
        // which matches the default that onClick uses before it flips the value.
        boolean isnotification = PreferenceHelper.getBooleanValue(getActivity(), "isNotification", true);
        if (isnotification) {
            iv_notification_onoff.setImageResource(R.drawable.ic_switch_on);
        } else {
            iv_notification_onoff.setImageResource(R.drawable.ic_switch_off);
        }

        boolean isLockScreen = PreferenceHelper.getBooleanValue(getActivity(), "isLockScreen", true);

        if (isLockScreen) {
            iv_lock_screen_onoff.setImageResource(R.drawable.ic_switch_on);
        } else {
            iv_lock_screen_onoff.setImageResource(R.drawable.ic_switch_off);

        }

        // Loads a banner into the layout's ad view; it has no effect on the settings logic.
        LoadAds loadAds = new LoadAds(getActivity());
        AdView adView = (AdView) v.findViewById(R.id.adView);
        loadAds.LoadBanner(adView);

        // The labels are drawn from the current static unit fields, so they show whatever a dialog
        // or another screen last chose.
        UpdateTempText();
        UpdateWindText();
    }

    /**
     * Reads only the static HomeFragment.isCtype flag and never the saved preference, so the label
     * follows the in-memory state.
     */
    private void UpdateTempText() {
        if (HomeFragment.isCtype) {
            tv_temperature.setText("Temperature: " + "\u00B0C");
        } else {
            tv_temperature.setText("Temperature: " + "\u00B0F");
        }

    }

    /**
     * Maps the shared wind code to its label: 0 gives km/h, 1 gives mph and 2 gives m/s, and the
     * same mapping is used when the dialog below writes the code.
     */
    private void UpdateWindText() {


        if (WindViewFragment.windUnit == 0) {
            tv_wind.setText("Wind: km/h");
        } else if (WindViewFragment.windUnit == 1) {
            tv_wind.setText("Wind: mph");
        } else if (WindViewFragment.windUnit == 2) {
            tv_wind.setText("Wind: m/s");
        } else {
            // Any code outside 0 to 2 is reset to 0, so this static field and every later reader
            // see km/h from then on.
            WindViewFragment.windUnit = 0;
            Log.e("TAG", "onClick: null");
            tv_wind.setText("Wind km/h");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_lock_screen_onoff:
            case R.id.rel_lock_screen:
            case R.id.tv_lock_screen:

                // The value is read fresh rather than taken from the icon, so the preference stays
                // the source of truth; with the key absent, true becomes false on the first tap.
                boolean isLockScreen = PreferenceHelper.getBooleanValue(getActivity(), "isLockScreen", true);

                if (isLockScreen) {
                    PreferenceHelper.setBooleanValue(getActivity(), "isLockScreen", false);
                    iv_lock_screen_onoff.setImageResource(R.drawable.ic_switch_off);
                } else {
                    PreferenceHelper.setBooleanValue(getActivity(), "isLockScreen", true);
                    iv_lock_screen_onoff.setImageResource(R.drawable.ic_switch_on);
                }

                break;

            case R.id.iv_notification_onoff:
            case R.id.rel_notification:
            case R.id.tv_notification:

                // Reads, flips and saves the preference, then changes the notification to match
                // the new state.
                boolean isnotification = PreferenceHelper.getBooleanValue(getActivity(), "isNotification", true);

                if (isnotification) {
                    PreferenceHelper.setBooleanValue(getActivity(), "isNotification", false);
                    iv_notification_onoff.setImageResource(R.drawable.ic_switch_off);
                    // Cancels id 1111, the same id GenerateCustomNotification posts under, so the
                    // ongoing weather notification is removed.
                    NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.cancel(1111);

                } else {
                    PreferenceHelper.setBooleanValue(getActivity(), "isNotification", true);
                    iv_notification_onoff.setImageResource(R.drawable.ic_switch_on);

                    // An empty or missing cache gives "" here, and Gson returns null for empty
                    // input, so no notification is posted until weather has been saved once.
                    String res = PreferenceHelper.getValue(getActivity(), "cureent_weather_json", "");
                    Gson gson = new Gson();
                    SingleWeatherModel singleWeatherInfo = gson.fromJson(res, SingleWeatherModel.class);
                    // Posts the notification only when the cached response code is the string
                    // "200"; any other code leaves the switch on with nothing shown.
                    if (singleWeatherInfo != null && singleWeatherInfo.getCod().equalsIgnoreCase("200")) {
                        GenerateCustomNotification(getActivity(), singleWeatherInfo);
                    }

                }

                break;
            case R.id.tv_aboutus:

                Intent intentAB = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intentAB);


                break;

            case R.id.tv_feedback:


                try {
                    // Sends a mail intent aimed at one specific mail app package; any exception
                    // from building or starting it is swallowed, so the tap then does nothing.
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setPackage("com.google.android.gm");
                    emailIntent.setType("plain/text");
                    emailIntent .putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@weatherapp.example" });
                    emailIntent .putExtra(android.content.Intent.EXTRA_SUBJECT, "Contect Us");
                    startActivity(emailIntent);
                } catch (Exception e) {
                }


                break;
            case R.id.tv_location:

                Intent newIntent = new Intent(getActivity(),
                        LocationActivity.class);
                // The result reloads the home screen for the chosen location
                startActivityForResult(newIntent, 202);

                break;

            case R.id.tv_rateus:
                // Tries the store app's market scheme first; if no app handles it, the
                // ActivityNotFoundException branch opens the same listing as a web URL.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }

                break;

            case R.id.tv_shareus:

                // Opens a system chooser so the user picks which app receives the fixed subject
                // and text.
                String shareBody = "Here is the share content body";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Using"));

                break;

            case R.id.tv_temperature:

                showUnitDialog();
                break;

            case R.id.tv_wind:

                showWindUnitDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 202, used by the location entry, is handled; resultCode is ignored, so
        // the home screen reloads even if the user backed out, and the cast requires the host
        // activity to be MainActivity.
        if (requestCode == 202) {
            Log.e("TAG", "onActivityResult: " + requestCode + " > " + resultCode);
            ((MainActivity) getActivity()).LoadHomeFragment();
        }
    }


    /**
     * Shows a title-less, full-width dialog with a transparent background; picking a radio button
     * saves the unit and closes the dialog at once.
     */
    private void showUnitDialog() {
        final Dialog addCardDialog;
        addCardDialog = new Dialog(getActivity());
        addCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addCardDialog.setContentView(R.layout.dialog_converter);
        Window window = addCardDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final RadioGroup rdGroup = (RadioGroup) addCardDialog.findViewById(R.id.radioGroup);
        final RadioButton rbC = (RadioButton) addCardDialog.findViewById(R.id.rb_c_type);
        final RadioButton rbF = (RadioButton) addCardDialog.findViewById(R.id.rb_f_type);
        CustomTextView view = (CustomTextView) addCardDialog.findViewById(R.id.tv_save);

        addCardDialog.setCanceledOnTouchOutside(false);

        // The current unit is checked before the change listener is attached, so this
        // pre-selection does not fire a save or close the dialog.
        if (HomeFragment.isCtype) {
            HomeFragment.isCtype = true;
            rbC.setChecked(true);
        } else {
            HomeFragment.isCtype = false;
            rbF.setChecked(true);
        }


        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("TAG", "onCheckedChanged:i " + checkedId);

                // Tests the buttons' checked state rather than checkedId; a tap on the button
                // already checked does not fire the listener, so the dialog stays open until a
                // different unit is chosen.
                if (rbC.isChecked()) {
                    HomeFragment.isCtype = true;
                    // Celsius is saved to preferences under WsConstant.isCtype as well as kept in
                    // the static field.
                    PreferenceHelper.setBooleanValue(mContext,
                            WsConstant.isCtype,
                            HomeFragment.isCtype);
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick:  rbC");
                } else if (rbF.isChecked()) {

                    HomeFragment.isCtype = false;
                    PreferenceHelper.setBooleanValue(mContext,
                            WsConstant.isCtype,
                            HomeFragment.isCtype);
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick: rbF");
                } else {
                    Log.e("TAG", "onClick: null");
                }
                // The label is refreshed after every change event, including the branch where
                // neither button is checked.
                UpdateTempText();
            }
        });
        addCardDialog.show();
    }

    /**
     * Shows the wind unit picker; the choice is written only to the static
     * WindViewFragment.windUnit and, unlike temperature, is not saved to preferences here.
     */
    private void showWindUnitDialog() {
        final Dialog addCardDialog;
        addCardDialog = new Dialog(getActivity());
        addCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addCardDialog.setContentView(R.layout.dialog_windspeed_units);
        Window window = addCardDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final RadioGroup rdGroup = (RadioGroup) addCardDialog.findViewById(R.id.radioGroup);
        final RadioButton rbkm = (RadioButton) addCardDialog.findViewById(R.id.rb_wkm_type);
        final RadioButton rbmps = (RadioButton) addCardDialog.findViewById(R.id.rb_wmps_type);
        final RadioButton rbms = (RadioButton) addCardDialog.findViewById(R.id.rb_wms_type);
        CustomTextView view = (CustomTextView) addCardDialog.findViewById(R.id.tv_save);

        addCardDialog.setCanceledOnTouchOutside(false);

        // Any code other than 0 or 1 pre-checks the m/s button, matching code 2; as with
        // temperature, this happens before the listener is attached so the dialog opens without
        // saving.
        if (WindViewFragment.windUnit == 0) {
            rbkm.setChecked(true);
        } else if (WindViewFragment.windUnit == 1) {
            rbmps.setChecked(true);
        } else {
            rbms.setChecked(true);
        }


        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("TAG", "onCheckedChanged:i " + checkedId);

                // Writes code 0, 1 or 2 in the same order UpdateWindText reads them, so the label
                // and the stored code stay in step.
                if (rbkm.isChecked()) {
                    WindViewFragment.windUnit = 0;
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick:  rbkm");
                } else if (rbmps.isChecked()) {
                    WindViewFragment.windUnit = 1;
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick: rbkps");
                } else if (rbms.isChecked()) {
                    WindViewFragment.windUnit = 2;
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick: rbms");
                } else {
                    Log.e("TAG", "onClick: null");
                }
                UpdateWindText();
            }
        });
        addCardDialog.show();
    }

    /**
     * Posts the ongoing weather notification under id 1111. Devices below Honeycomb get a standard
     * builder layout, and newer ones get the custom_notification RemoteViews layout filled from
     * the model.
     */
    public void GenerateCustomNotification(Context context, SingleWeatherModel singleWeatherModel) {
        temp = singleWeatherModel.getMain().getTemp();
        tempMax = singleWeatherModel.getMain().getTemp_max();
        tempMin = singleWeatherModel.getMain().getTemp_min();
        // Every getWeather().get(0) call sits inside this try, so an empty weather list ends in
        // the IndexOutOfBoundsException catch and no notification is posted.
        try {
            // Only this path uses the shared mBuilder field and a TaskStackBuilder, so Back from
            // MainActivity follows its declared parent stack.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                mBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(Utilitses.capitalize(singleWeatherModel.getName()))
                        .setContentText(Utilitses.capitalize(singleWeatherModel.getWeather().get(0).getDescription()))
                        .setOngoing(true);

                Intent resultIntent = new Intent(context, MainActivity.class);
                // Both paths put the same "from1" extra of 1 into the MainActivity intent.
                resultIntent.putExtra("from1", 1);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntent(resultIntent);
                // Request code 1 with FLAG_UPDATE_CURRENT makes a repeat call reuse the same
                // PendingIntent and replace its extras, not stack new ones.
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(
                                1,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Reposting under id 1111 replaces any earlier weather notification, and that is
                // the id onClick cancels.
                mNotificationManager.notify(1111, mBuilder.build());

            } else {
                RemoteViews simpleContentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The icon is resolved from the weather's icon code through getWeatherIcon; this
                // call passes getActivity() rather than the context parameter.
                simpleContentView.setImageViewResource(R.id.iv_weathericon, getWeatherIcon(getActivity(), singleWeatherModel.getWeather().get(0).getIcon()));

                final Intent notificationIntent = new Intent(context, MainActivity.class);
                notificationIntent.putExtra("from1", 1);
                // NEW_TASK together with CLEAR_TASK clears any existing task and starts
                // MainActivity as the new root when the notification is tapped.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Flags of 0 mean an existing PendingIntent with the same request code keeps its
                // old extras, unlike the FLAG_UPDATE_CURRENT path above.
                final PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, 0);


                String weather, maxmin;
                if (HomeFragment.isCtype) {
                    // intValue drops the fraction, so if the converter returns 21.7 the text is
                    // "21°C"; the unit follows HomeFragment.isCtype at the time of the call.
                    weather = TempUnitConverter.convertToCelsius(temp).intValue() + "\u00B0C";
                    // Produces text such as "25Max   18Min", which is used only in the builder's
                    // content text; the custom view's min/max slot gets the time instead.
                    maxmin = TempUnitConverter.convertToCelsius(tempMax).intValue() + "Max   " + TempUnitConverter.convertToCelsius(tempMin).intValue() + "Min";

                } else {
                    weather = TempUnitConverter.convertToFahrenheit(temp).intValue() + "\u00B0F";
                    maxmin = TempUnitConverter.convertToFahrenheit(tempMax).intValue() + "Max   " + TempUnitConverter.convertToFahrenheit(tempMin).intValue() + "Min";
                }


                // dt is parsed as seconds and multiplied by 1000 below, because Util.getDate
                // receives milliseconds.
                long msecond = Long.parseLong(singleWeatherModel.getDt());
                // The zone id is read through the mContext field and not through the context
                // parameter, so it needs onCreateView to have run.
                String zoneid = PreferenceHelper.getFromUserDefaults(mContext, "timezooneid");

                final Notification notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(Utilitses.capitalize(singleWeatherModel.getName()))
                        .setContentText(weather + " " + maxmin).setPriority(android.support.v4.app.NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(pendingIntent)
                        .build();
                // The custom layout replaces the view the builder produced, and the lines that
                // follow fill its text fields.
                notification.contentView = simpleContentView;
                notification.contentView.setTextViewText(R.id.tv_weather, weather);
                // The slot named for min/max receives the observation time, formatted with the
                // pattern "hh:mm a" in the saved zone.
                notification.contentView.setTextViewText(R.id.tv_weatherminmax, Util.getDate(1000 * msecond, "hh:mm a", zoneid));
                notification.contentView.setTextViewText(R.id.tv_city_name, singleWeatherModel.getName());
                notification.contentView.setTextViewText(R.id.tv_weather_type, Utilitses.capitalize(singleWeatherModel.getWeather().get(0).getDescription()));
                // Marks the notification as ongoing, which is the same effect setOngoing(true)
                // gives on the older path.
                notification.flags |= Notification.FLAG_ONGOING_EVENT;

                notificationManager.notify(1111, notification);
            }
        } catch (IndexOutOfBoundsException i) {

        }
    }


    // Resolves the drawable named "lg_" + icon code
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int getWeatherIcon(Context mContext, String iconCode) {
        // For icon code "10d" the name becomes "lg_10d"; getIdentifier returns 0 when no drawable
        // has that name, and that 0 is passed on as the image resource.
        String filename = "lg_" + iconCode;
        return mContext.getResources().getIdentifier(filename, "drawable", mContext.getPackageName());
    }
}
