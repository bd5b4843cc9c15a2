/*
 * Dispatches clicks on the main screen by an action code fixed at construction. Code 0 toggles the
 * navigation drawer, 1 closes the drawer and opens the feedback dialog, 2 only closes the drawer,
 * 3 builds and shows the theme picker, and any other value asks whether to restart a service. Each
 * branch works on the same MainActivity and the drawerLayout of its binding. The theme branch
 * inflates dialog_theme, binds its views by ID, colours the dialog from the stored theme key and
 * wires its rows and buttons to listeners that share one RadioOptionsBinding.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

import alerts.DialogActionListener;
import app.dialog.AppConstants;
import app.dialog.HelpDialog;
import app.dialog.DismissClickListener;
import app.dialog.MultiClickListener;
import app.dialog.StatusUtils;
import app.dialog.ThemeKt;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import ui.binding.RadioOptionsBinding;
import androidx.viewbinding.ViewBindings;

public final class MainClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick; values outside 0 to 3 all fall to the default
     * restart-service dialog.
     */
    public final int action;

    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                // The event is logged before the open/closed check, so clicks that only close the
                // drawer reach it as well as those that open it.
                StatusUtils.logFirstTimeEvent(mainActivity, AppConstants.DRAWER_EVENT, AppConstants.DRAWER_EVENT);
                // When the drawer is open, closing it is the only effect; the banner callback and the
                // drawer lookup below are skipped.
                if (mainActivity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainActivity.getBinding().drawerLayout.closeDrawers();
                    return;
                }
                // timeLogger is a nullable static hook; when set, it receives "removeAdBanner"
                // just before the drawer opens.
                Function1 timeLogger = StatusUtils.timeLogger;
                if (timeLogger != null) {
                    timeLogger.invoke("removeAdBanner");
                }
                DrawerLayout drawerLayout = mainActivity.getBinding().drawerLayout;
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                if (mainActivity2.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainActivity2.getBinding().drawerLayout.closeDrawers();
                }
                // Unlike action 0, the feedback dialog opens whether or not the drawer was open.
                StatusUtils.logFirstTimeEvent(mainActivity2, AppConstants.FEEDBACK_EVENT, AppConstants.FEEDBACK_EVENT);
                // The feedback action is built on the same activity, so it runs against this
                // screen after the dialog.
                new HelpDialog(mainActivity2).showFeedbackDialog(new ShowFeedbackDialogAction(mainActivity2));
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                // Action 2 has no other effect; it only closes the drawer when it is open.
                if (mainActivity3.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainActivity3.getBinding().drawerLayout.closeDrawers();
                    return;
                }
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                StatusUtils.logFirstTimeEvent(mainActivity4, AppConstants.THEME_EVENT, AppConstants.THEME_EVENT);
                LayoutInflater layoutInflater = mainActivity4.getLayoutInflater();
                // Inflated with a null parent and attachToRoot false, so the root belongs to no
                // hierarchy yet and can be handed to the dialog's setContentView.
                View themeView = layoutInflater.inflate(R.layout.dialog_theme, null, false);
                // Every required view is looked up in turn; a missing one ends in the error below the block
                int missingId = R.id.btnDark;
                // missingId is updated before each lookup, so when a lookup returns null and
                // breaks out, it still holds that view's ID and the exception names the first view
                // not found.
                bind:
                {
                    RelativeLayout btnDark = (RelativeLayout) ViewBindings.findChildViewById(themeView, R.id.btnDark);
                    if (btnDark == null) {
                        break bind;
                    }
                    missingId = R.id.btnDefault;
                    RelativeLayout btnDefault = (RelativeLayout) ViewBindings.findChildViewById(themeView, R.id.btnDefault);
                    if (btnDefault == null) {
                        break bind;
                    }
                    missingId = R.id.btnLight;
                    RelativeLayout btnLight = (RelativeLayout) ViewBindings.findChildViewById(themeView, R.id.btnLight);
                    if (btnLight == null) {
                        break bind;
                    }
                    missingId = R.id.btnSelect;
                    TextView btnSelect = (TextView) ViewBindings.findChildViewById(themeView, R.id.btnSelect);
                    if (btnSelect == null) {
                        break bind;
                    }
                    // The inflated root is cast to CardView; a layout with another root type
                    // throws ClassCastException here. The same card is passed twice to the binding
                    // below.
                    CardView rootView = (CardView) themeView;
                    missingId = R.id.dialogCancel;
                    TextView dialogCancel = (TextView) ViewBindings.findChildViewById(themeView, R.id.dialogCancel);
                    if (dialogCancel == null) {
                        break bind;
                    }
                    missingId = R.id.header;
                    TextView header = (TextView) ViewBindings.findChildViewById(themeView, R.id.header);
                    if (header == null) {
                        break bind;
                    }
                    missingId = R.id.one;
                    // The rows one, two and three are only checked for presence; their references
                    // are not kept or passed on.
                    if ((RelativeLayout) ViewBindings.findChildViewById(themeView, R.id.one) == null) {
                        break bind;
                    }
                    missingId = R.id.rdDark;
                    RadioButton rdDark = (RadioButton) ViewBindings.findChildViewById(themeView, R.id.rdDark);
                    if (rdDark == null) {
                        break bind;
                    }
                    missingId = R.id.rdDefault;
                    RadioButton rdDefault = (RadioButton) ViewBindings.findChildViewById(themeView, R.id.rdDefault);
                    if (rdDefault == null) {
                        break bind;
                    }
                    missingId = R.id.rdLight;
                    RadioButton rdLight = (RadioButton) ViewBindings.findChildViewById(themeView, R.id.rdLight);
                    if (rdLight == null) {
                        break bind;
                    }
                    missingId = R.id.three;
                    if ((RelativeLayout) ViewBindings.findChildViewById(themeView, R.id.three) == null) {
                        break bind;
                    }
                    missingId = R.id.two;
                    if ((RelativeLayout) ViewBindings.findChildViewById(themeView, R.id.two) == null) {
                        break bind;
                    }
                    missingId = R.id.txtDark;
                    TextView txtDark = (TextView) ViewBindings.findChildViewById(themeView, R.id.txtDark);
                    if (txtDark == null) {
                        break bind;
                    }
                    missingId = R.id.txtDefault;
                    TextView txtDefault = (TextView) ViewBindings.findChildViewById(themeView, R.id.txtDefault);
                    if (txtDefault == null) {
                        break bind;
                    }
                    missingId = R.id.txtLight;
                    TextView txtLight = (TextView) ViewBindings.findChildViewById(themeView, R.id.txtLight);
                    if (txtLight == null) {
                        break bind;
                    }
                    // One binding instance is shared by the three option listeners and the select
                    // listener, so they all act on the same radio buttons.
                    RadioOptionsBinding radioOptionsBinding = new RadioOptionsBinding(rootView, btnDark, btnDefault,
                            btnLight, btnSelect, rootView, dialogCancel, header, rdDark, rdDefault, rdLight, txtDark,
                            txtDefault, txtLight);
                    Dialog themeDialog = new Dialog(mainActivity4, R.style.MyDialogTheme);
                    Window window = themeDialog.getWindow();
                    if (window != null) {
                        // ColorDrawable(0) is fully transparent, so the window adds no background
                        // of its own around the card.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    themeDialog.setContentView(rootView);
                    themeDialog.create();
                    // Key "10" always gets the dark palette, and key "2" gets it only when
                    // StatusUtils.isDarkMode is true; any other key, such as "1", keeps the
                    // colours from the layout.
                    String currentTheme = ThemeKt.getThemeKey(mainActivity4);
                    if (Intrinsics.areEqual(currentTheme, "10")) {
                        rootView.setCardBackgroundColor(ContextCompat.getColor(mainActivity4, R.color.DarkLight));
                        dialogCancel.setTextColor(ContextCompat.getColor(mainActivity4, R.color.canceDark));
                        int white = ContextCompat.getColor(mainActivity4, R.color.white);
                        header.setTextColor(white);
                        txtLight.setTextColor(white);
                        txtDark.setTextColor(white);
                        txtDefault.setTextColor(white);
                    } else if (Intrinsics.areEqual(currentTheme, "2") && StatusUtils.isDarkMode(mainActivity4)) {
                        rootView.setCardBackgroundColor(ContextCompat.getColor(mainActivity4, R.color.DarkLight));
                        dialogCancel.setTextColor(ContextCompat.getColor(mainActivity4, R.color.canceDark));
                        int white = ContextCompat.getColor(mainActivity4, R.color.white);
                        header.setTextColor(white);
                        txtLight.setTextColor(white);
                        txtDark.setTextColor(white);
                        txtDefault.setTextColor(white);
                    }
                    // 49, 50 and 1567 are the String hash codes of "1", "2" and "10", and each
                    // equals call rules out another string with the same hash. A key outside these
                    // three leaves all three radio buttons unchecked.
                    String themeKey = ThemeKt.getThemeKey(mainActivity4);
                    switch (themeKey.hashCode()) {
                        case 49:
                            if (themeKey.equals("1")) {
                                rdLight.setChecked(true);
                                break;
                            }
                            break;
                        case 50:
                            if (themeKey.equals("2")) {
                                rdDefault.setChecked(true);
                                break;
                            }
                            break;
                        case 1567:
                            if (themeKey.equals("10")) {
                                rdDark.setChecked(true);
                                break;
                            }
                            break;
                    }
                    // The option listeners get code 0 for the dark row, 2 for default and 1 for
                    // light.
                    btnDark.setOnClickListener(new ThemeOptionClickListener(radioOptionsBinding, 0));
                    btnDefault.setOnClickListener(new ThemeOptionClickListener(radioOptionsBinding, 2));
                    btnLight.setOnClickListener(new ThemeOptionClickListener(radioOptionsBinding, 1));
                    // Only the select and cancel listeners receive the dialog itself; the three
                    // option rows receive only the binding.
                    btnSelect.setOnClickListener(new MultiClickListener(radioOptionsBinding, (Object) mainActivity4, themeDialog, 1));
                    dialogCancel.setOnClickListener(new DismissClickListener(themeDialog, 2));
                    themeDialog.show();
                    return;
                }
                // getResourceName turns the numeric ID into its resource name, so a failed first
                // lookup reports a name ending in btnDark rather than a raw number.
                String resourceName = themeView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                MainActivity mainActivity5 = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity5);
                // Yes hands the choice to DialogActionListener with code 2 for this activity, and
                // No goes to NegativeClickListener.
                builder.setTitle(mainActivity5.getString(R.string.restart_service))
                        .setMessage(mainActivity5.getString(R.string.restart_service_explain))
                        .setPositiveButton(android.R.string.yes, new DialogActionListener(mainActivity5, 2))
                        .setNegativeButton(android.R.string.no, new NegativeClickListener());
                AlertDialog alertDialogCreate = builder.create();
                // AlertDialog.getButton returns null until the dialog is created, so the buttons
                // are coloured only after show().
                alertDialogCreate.show();
                // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE, so "no" is
                // tinted subtitle_color_dark and "yes" purple_200.
                alertDialogCreate.getButton(-2).setTextColor(ContextCompat.getColor(mainActivity5, R.color.subtitle_color_dark));
                alertDialogCreate.getButton(-1).setTextColor(ContextCompat.getColor(mainActivity5, R.color.purple_200));
                return;
        }
    }
}
