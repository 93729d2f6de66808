/*
 * Builds a dialog of quick reading settings (brightness, font family and size, line height, colour
 * profile) and reports each change at once to the host activity through OnSimpleSettingsListener.
 * Initial values come from the fragment arguments in onCreate, and onCreateDialog uses them to
 * preset the widgets before attaching their listeners. The listener field is set to the host in
 * onAttach and cleared in onDetach. Dismissing the dialog reports onDismissSettings through that
 * field, and reset-defaults swaps in noOpListener so that report is not sent twice.
 */
package com.zenvovel.android.fbreader.preferences;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;

import cz.vodafone.galerie.R;

import java.util.ArrayList;

import org.fbreader.reader.android.LabelToggle;
import org.fbreader.reader.android.view.AndroidFontUtil;

public class SimpleSettingsFragment extends DialogFragment {
    /**
     * Listener with empty bodies, used before attachment and while resetting defaults, so calls
     * through listener need no null check until onDetach clears it.
     */
    public static final OnSimpleSettingsListener noOpListener = new OnSimpleSettingsListener() {
        @Override
        public final void onSetBrightness(int value) {}

        @Override
        public final void onChangeFontSize(int delta) {}

        @Override
        public final void onSetFontFamily(String family) {}

        @Override
        public final void onSetLineHeight(int percent) {}

        @Override
        public final void onSetColorProfile(String color) {}

        @Override
        public final void onResetDefaults() {}

        @Override
        public final void onDismissSettings() {}
    };

    public OnSimpleSettingsListener listener = noOpListener;

    /**
     * Current brightness; 0 means the checkbox is ticked and no slider level is applied, while 1
     * to 99 are slider levels.
     */
    public int brightness;
    /**
     * Last slider level, restored when the checkbox is unticked; 0 means none is known yet, so 70
     * is used instead.
     */
    public int savedBrightness;
    public SeekBar brightnessBar;
    public CheckBox brightnessCheckBox;
    public String fontFamily;
    public int lineHeight;
    public String colorProfile;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the callback interface, otherwise attaching fails with
        // IllegalArgumentException.
        if (!(context instanceof OnSimpleSettingsListener)) {
            throw new IllegalArgumentException();
        }
        listener = (OnSimpleSettingsListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields stay at 0 and null, so the dialog opens with the brightness
        // checkbox ticked and no line height or colour toggle checked.
        if (bundle == null) {
            return;
        }
        brightness = bundle.getInt("brightness");
        savedBrightness = brightness;
        fontFamily = bundle.getString("font_family");
        lineHeight = bundle.getInt("line_height");
        colorProfile = bundle.getString("color_profile");
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.fragment_simple_settings, null);

        brightnessBar = view.findViewById(R.id.brightness_bar);

        // The checkbox must be found before updateBrightness is first called below, since that
        // method reads it.
        brightnessCheckBox = view.findViewById(R.id.brightness_checkbox);
        // Toggles between 0 and a level: for example, brightness 40 becomes 0; then with
        // savedBrightness 40 it becomes 40 again, or 70 if savedBrightness is still 0.
        brightnessCheckBox.setOnClickListener(v -> {
            if (brightness > 0) {
                brightness = 0;
            } else {
                brightness = savedBrightness > 0
                        ? savedBrightness
                        : 70;
            }

            listener.onSetBrightness(brightness);
            updateBrightness();
        });

        // A ticked checkbox (brightness 0) still shows the slider at 70; the progress is set
        // before the change listener is attached, so this initial value is not reported to the
        // host.
        brightnessBar.setProgress(brightness <= 0 ? 70 : brightness);
        updateBrightness();
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clamps the level to 1..99, so moving the slider never produces 0 and never
                // unticks or ticks the checkbox by itself: progress 0 becomes 1, and 100 becomes
                // 99.
                if (progress <= 0) {
                    progress = 1;
                } else if (progress >= 100) {
                    progress = 99;
                }

                savedBrightness = progress;
                brightness = progress;
                listener.onSetBrightness(progress);
                updateBrightness();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Spinner fontSpinner = view.findViewById(R.id.font_spinner);
        Context context = getContext();
        ArrayList<String> familiesList = AndroidFontUtil.getFamiliesList();
        FontSpinnerAdapter adapter = new FontSpinnerAdapter(context, android.R.layout.simple_spinner_dropdown_item, familiesList);
        adapter.families = familiesList;
        fontSpinner.setAdapter(adapter);
        FontSpinnerAdapter fontSpinnerAdapter = (FontSpinnerAdapter) fontSpinner.getAdapter();
        fontSpinner.setSelection(fontSpinnerAdapter.getPosition(fontFamily));
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onSetFontFamily((String) ((FontSpinnerAdapter) parent.getAdapter()).getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        ImageButton fontMinusButton = view.findViewById(R.id.font_minus_button);
        fontMinusButton.setOnClickListener(v -> listener.onChangeFontSize(-1));

        ImageButton fontPlusButton = view.findViewById(R.id.font_plus_button);
        fontPlusButton.setOnClickListener(v -> listener.onChangeFontSize(1));

        // Only 120, 135 and 155 map to a toggle; any other stored line height leaves none checked.
        // The toggles are checked before the group listener is attached, so presetting them is not
        // reported.
        switch (lineHeight) {
            case 120:
                LabelToggle narrow = view.findViewById(R.id.line_narrow_button);
                narrow.setChecked(true);
                break;
            case 135:
                LabelToggle normal = view.findViewById(R.id.line_normal_button);
                normal.setChecked(true);
                break;
            case 155:
                LabelToggle wide = view.findViewById(R.id.line_wide_button);
                wide.setChecked(true);
                break;
        }

        SingleSelectToggleGroup lineHeightGroup = view.findViewById(R.id.line_height_group);
        lineHeightGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.line_narrow_button) {
                listener.onSetLineHeight(120);
            } else if (checkedId == R.id.line_normal_button) {
                listener.onSetLineHeight(135);
            } else if (checkedId == R.id.line_wide_button) {
                listener.onSetLineHeight(155);
            }
        });

        // A null profile becomes "" because switching on a null String throws; "" matches no case,
        // so no toggle is checked.
        switch (colorProfile == null ? "" : colorProfile) {
            case "white":
                LabelToggle white = view.findViewById(R.id.white_button);
                white.setChecked(true);
                break;
            case "cream":
                LabelToggle cream = view.findViewById(R.id.cream_button);
                cream.setChecked(true);
                break;
            case "sepia":
                LabelToggle sepia = view.findViewById(R.id.sepia_button);
                sepia.setChecked(true);
                break;
            case "black":
                LabelToggle black = view.findViewById(R.id.black_button);
                black.setChecked(true);
                break;
        }

        SingleSelectToggleGroup colorGroup = view.findViewById(R.id.color_profiles_group);
        // Sends a fixed profile name for each toggle id; ids outside the four toggles send
        // nothing.
        colorGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.white_button) {
                listener.onSetColorProfile("white");
            } else if (checkedId == R.id.cream_button) {
                listener.onSetColorProfile("cream");
            } else if (checkedId == R.id.sepia_button) {
                listener.onSetColorProfile("sepia");
            } else if (checkedId == R.id.black_button) {
                listener.onSetColorProfile("black");
            }
        });

        Button defaultsButton = view.findViewById(R.id.reset_defaults_button);
        defaultsButton.setOnClickListener(v -> {
            OnSimpleSettingsListener host = listener;
            // The no-op listener takes over, so onDismiss does not send onDismissSettings again.
            listener = noOpListener;
            dismiss();
            host.onDismissSettings();
            host.onResetDefaults();
        });

        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Clearing the dim flag leaves the page behind the dialog undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // After detach, onDismiss sees null and skips the callback.
        listener = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissSettings();
        }
    }

    /**
     * Ticks the checkbox exactly when brightness is 0, keeping it in step after both checkbox
     * clicks and slider moves.
     */
    public final void updateBrightness() {
        brightnessCheckBox.setChecked(brightness == 0);
    }

    /**
     * Callbacks the host activity implements; each is called as soon as the matching widget
     * changes.
     */
    public interface OnSimpleSettingsListener {
        void onDismissSettings();

        void onSetBrightness(int value);

        void onChangeFontSize(int delta);

        void onSetFontFamily(String family);

        void onSetLineHeight(int percent);

        void onSetColorProfile(String profileName);

        void onResetDefaults();
    }
}
