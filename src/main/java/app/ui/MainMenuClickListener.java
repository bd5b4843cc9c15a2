/*
 * Click handler for the main screen's menu, where the action code fixed at construction picks the
 * behavior: 0 opens a language-picker dialog, 1 launches the preferred WhatsApp variant, 2 shows
 * the help dialog, 3 opens a share chooser, and any other code opens the privacy policy. Each
 * branch works only on the stored MainActivity. The language branch builds a dialog whose adapter
 * and select button share one mutable language-code holder. The WhatsApp branch reads the
 * preferred variant from the shared STATUS_DATA preferences, creating them first if no earlier
 * caller has.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppConstants;
import app.dialog.HelpDialog;
import app.dialog.DismissClickListener;
import app.dialog.LocaleHelper;
import app.dialog.MultiClickListener;
import app.dialog.Prefs;
import app.dialog.StatusUtils;
import app.dialog.ThemeKt;
import app.status.ui.LanguageAdapter;
import ui.binding.LocalizationDialogBinding;

import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

import java.util.ArrayList;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 3, negative ones included, falls to
     * the privacy-policy default.
     */
    private final int action;

    private final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // language
            case 0: {
                MainActivity activity = this.activity;
                int defaultValue = MainActivity.defaultValue;

                StatusUtils.logFirstTimeEvent(activity, AppConstants.LANGUAGE_EVENT, AppConstants.LANGUAGE_EVENT);
                // Any exception while inflating, theming or showing the dialog is caught and only
                // logged, so a failed dialog leaves the menu click with no visible effect.
                try {
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    LocalizationDialogBinding binding = LocalizationDialogBinding.inflate(layoutInflater);
                    Dialog dialog = new Dialog(activity, R.style.MyDialogTheme);
                    dialog.setCancelable(true);
                    // The back button may still cancel the dialog, but a tap outside it does not,
                    // so leaving needs back, cancel or select.
                    dialog.setCanceledOnTouchOutside(false);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A transparent window background means only the inflated layout's own
                        // card is drawn, not the default dialog frame behind it.
                        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    }
                    dialog.setContentView(binding.rootView);
                    dialog.create();
                    // Mutable holder that starts at the saved language code, with en as the
                    // fallback, and is handed to both the adapter's receiver and the select
                    // button's listener, so both work on the same element.
                    kotlin.jvm.internal.Ref.ObjectRef<String> selectedLanguageCode = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    selectedLanguageCode.element = LocaleHelper.getSavedLanguage(activity, "en");
                    Log.d("persistedLanguage::", String.valueOf(LocaleHelper.getSavedLanguage(activity, "en")));
                    // Theme key 10 always gets the dark card, cancel and header colors; key 2 gets
                    // them only while the device is in dark mode; any other key keeps the layout's
                    // default colors.
                    String theme = ThemeKt.getThemeKey(activity);
                    if (Intrinsics.areEqual(theme, "10")) {
                        binding.cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.DarkLight));
                        binding.dialogCancel.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.canceDark));
                        binding.header.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                    } else if (Intrinsics.areEqual(theme, "2")) {
                        if (StatusUtils.isDarkMode(activity)) {
                            binding.cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.DarkLight));
                            binding.dialogCancel.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.canceDark));
                            binding.header.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                        }
                    }

                    // The index the switch below assigns to each code has to match that code's
                    // position in these resource arrays, or the highlighted row will not be the
                    // saved language.
                    ArrayList languageNamesArray = new ArrayList<>(java.util.Arrays.asList(activity.getResources().getStringArray(R.array.language_array)));
                    ArrayList languageCodeArray = new ArrayList<>(java.util.Arrays.asList(activity.getResources().getStringArray(R.array.language_code)));
                    LanguageAdapter adapter = new LanguageAdapter(
                            activity,
                            languageNamesArray,
                            languageCodeArray,
                            new StringResultReceiver(selectedLanguageCode)
                    );
                    // Reads the saved code again to mark the current row; for example a saved fr
                    // sets selected to 7 and ur sets 23. A null result or a code with no case
                    // leaves the adapter's own initial selection untouched.
                    String savedLanguage = LocaleHelper.getSavedLanguage(activity, "en");
                    if (savedLanguage != null) {
                        switch (savedLanguage) {
                            case "en":
                                adapter.selected = 0;
                                break;
                            case "af":
                                adapter.selected = 1;
                                break;
                            case "ar":
                                adapter.selected = 2;
                                break;
                            case "zh":
                                adapter.selected = 3;
                                break;
                            case "cs":
                                adapter.selected = 4;
                                break;
                            case "da":
                                adapter.selected = 5;
                                break;
                            case "nl":
                                adapter.selected = 6;
                                break;
                            case "fr":
                                adapter.selected = 7;
                                break;
                            case "de":
                                adapter.selected = 8;
                                break;
                            case "el":
                                adapter.selected = 9;
                                break;
                            case "hi":
                                adapter.selected = 10;
                                break;
                            case "in":
                                adapter.selected = 11;
                                break;
                            case "it":
                                adapter.selected = 12;
                                break;
                            case "ja":
                                adapter.selected = 13;
                                break;
                            case "ko":
                                adapter.selected = 14;
                                break;
                            case "ms":
                                adapter.selected = 15;
                                break;
                            case "no":
                                adapter.selected = 16;
                                break;
                            case "fa":
                                adapter.selected = 17;
                                break;
                            case "ru":
                                adapter.selected = 18;
                                break;
                            case "es":
                                adapter.selected = 19;
                                break;
                            case "th":
                                adapter.selected = 20;
                                break;
                            case "tr":
                                adapter.selected = 21;
                                break;
                            case "vi":
                                adapter.selected = 22;
                                break;
                            case "ur":
                                adapter.selected = 23;
                                break;
                            default:
                                break;
                        }
                    }
                    RecyclerView recyclerView = binding.languagesList;
                    // A vertical linear layout shows the languages as one scrolling list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(adapter);
                    // The select button receives the same code holder and the dialog, so it sees
                    // the latest pick made in the list.
                    binding.btnSelect.setOnClickListener(new MultiClickListener(activity, selectedLanguageCode, dialog, 3));
                    binding.dialogCancel.setOnClickListener(new DismissClickListener(dialog, 4));
                    dialog.show();
                } catch (Exception e) {
                    StatusUtils.logStatus("Exception : language Dialog Exception ");
                }
                break;

            }

            // openWhatsApp
            case 1: {
                MainActivity activity = this.activity;
                int defaultValue = MainActivity.defaultValue;

                // Continues only if at least one of the two WhatsApp packages is installed; with
                // neither, a please-install-WhatsApp toast is shown.
                if (StatusUtils.isPackageInstalled(activity, "com.whatsapp") || StatusUtils.isPackageInstalled(activity, "com.whatsapp.w4b")) {
                    SharedPreferences prefs = Prefs.statusPrefs;
                    // The shared preferences are created on first use and stored in the static
                    // Prefs field, in mode 0 (private), for later callers to reuse.
                    if (prefs == null) {
                        Prefs.statusPrefs = activity.getApplicationContext().getSharedPreferences("STATUS_DATA", 0);
                    }

                    prefs = Prefs.statusPrefs;
                    Intrinsics.checkNotNull(prefs);
                    // With no stored selects value, the default follows what is installed:
                    // WhatsApp when com.whatsapp is present, otherwise WsBusiness. For example,
                    // with only com.whatsapp.w4b installed and nothing saved, this yields
                    // WsBusiness and the business app opens.
                    String selected = prefs.getString("selects", StatusUtils.isPackageInstalled(activity, "com.whatsapp") ? "WhatsApp" : "WsBusiness");
                    // A stored WhatsApp choice whose package is no longer installed shows an
                    // install toast instead of falling back to the business app. Any stored value
                    // other than WhatsApp is treated as the business variant.
                    if (Intrinsics.areEqual("WhatsApp", selected)) {
                        if (StatusUtils.isPackageInstalled(activity, "com.whatsapp")) {
                            StatusUtils.openApp(activity, "com.whatsapp");
                        } else {
                            StatusUtils.showToast(activity, activity.getResources().getString(R.string.please_install_whatsapp));
                        }
                    } else if (StatusUtils.isPackageInstalled(activity, "com.whatsapp.w4b")) {
                        StatusUtils.openApp(activity, "com.whatsapp.w4b");
                    } else {
                        StatusUtils.showToast(activity, activity.getResources().getString(R.string.please_install_ws_business));
                    }
                } else {
                    StatusUtils.showToast(activity, activity.getResources().getString(R.string.please_install_whatsapp));
                }
                break;

            }

            case 2: {
                MainActivity activity = this.activity;
                int defaultValue = MainActivity.defaultValue;

                StatusUtils.logFirstTimeEvent(activity, AppConstants.INFO_DIALOG_EVENT, AppConstants.INFO_DIALOG_EVENT);
                new HelpDialog(activity).showInfoDialog();
                break;

            }

            case 3: {
                // Typed as Context because this branch needs nothing beyond startActivity.
                Context activity = this.activity;
                int defaultValue = MainActivity.defaultValue;


                // Any exception from building or starting the chooser is swallowed, so the click
                // then simply does nothing.
                try {
                    /**
                     * create new intent and add extras
                     */
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Save Status");
                    intent.putExtra(Intent.EXTRA_TEXT, "Download App Now. \n\nhttps://link.example/app");
                    // Wrapping the send intent in a chooser lists every app that accepts
                    // plain-text sends under the given title, instead of going straight to a
                    // default handler.
                    activity.startActivity(Intent.createChooser(intent, "Share this App"));
                } catch (Exception ignored) {
                }
                break;

            }


            default : {
                MainActivity activity = this.activity;
                int defaultValue = MainActivity.defaultValue;

                // Also reached for action codes below 0 or above 3.
                StatusUtils.openPrivacyPolicy(activity);
            }
        }
    }
}
