package app.ui;

import android.view.View;

import ui.binding.RadioOptionsBinding;


/**
 * Mode 0 checks radioOne, mode 2 radioTwo, and any other mode checks radioThree. The other two are unchecked and
 * disabled, so exactly one radio stays enabled and checked. radioTwo is left disabled by both
 * modes.
 */
public final class ThemeOptionClickListener implements View.OnClickListener {
    private final int mode;

    private final RadioOptionsBinding themeBinding;

    public ThemeOptionClickListener(RadioOptionsBinding bindingTheme, int mode) {
        this.mode = mode;
        this.themeBinding = bindingTheme;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                RadioOptionsBinding bindingTheme = this.themeBinding;

                bindingTheme.radioOne.setEnabled(true);
                bindingTheme.radioOne.setChecked(true);
                bindingTheme.radioTwo.setEnabled(false);
                bindingTheme.radioTwo.setChecked(false);
                bindingTheme.radioThree.setEnabled(false);
                bindingTheme.radioThree.setChecked(false);
                break;
            case 2: {
                // The default (system) option: radioTwo alone stays enabled and checked.
                RadioOptionsBinding defaultBinding = this.themeBinding;
                defaultBinding.radioTwo.setEnabled(true);
                defaultBinding.radioTwo.setChecked(true);
                defaultBinding.radioOne.setEnabled(false);
                defaultBinding.radioOne.setChecked(false);
                defaultBinding.radioThree.setEnabled(false);
                defaultBinding.radioThree.setChecked(false);
                break;
            }
            default: {
                RadioOptionsBinding binding = this.themeBinding;

                binding.radioThree.setEnabled(true);
                binding.radioThree.setChecked(true);
                binding.radioOne.setEnabled(false);
                binding.radioOne.setChecked(false);
                binding.radioTwo.setEnabled(false);
                binding.radioTwo.setChecked(false);
            }
        }
    }

}
