// Stand-in for the colour picker library (net.margaritov.preference.colorpicker), written only from the app's calls.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A dialog with a preview, a grid of colour swatches, an optional alpha slider and an optional
 * hex field with an OK button. Picking a swatch or confirming a valid hex value calls
 * onColorChanged(argb) and dismisses the dialog. Views are built in code.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Colours can be picked only from these twelve fixed swatches (or typed as hex), unlike the
     * library, whose dialog has a continuous hue bar and saturation/value square.
     */
    private static final int[] SWATCHES = {
            0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800,
    };

    private OnColorChangedListener listener;
    private final View preview;
    private final LinearLayout alphaRow;
    private final SeekBar alphaBar;
    private final LinearLayout hexRow;
    private final EditText hexField;
    private boolean alphaVisible;
    private int color;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        color = initialColor;
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        // A single preview shows the current colour, unlike the library, which shows the old and
        // the new colour in two separate panels.
        preview = new View(context);
        preview.setBackgroundColor(initialColor);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 5));

        LinearLayout row = null;
        for (int i = 0; i < SWATCHES.length; i++) {
            if (i % 6 == 0) {
                row = new LinearLayout(context);
                root.addView(row);
            }
            final int swatch = SWATCHES[i];
            Button b = new Button(context);
            b.setBackgroundColor(swatch);
            b.setContentDescription(String.format("#%06X", swatch & 0xFFFFFF));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int alpha = alphaVisible ? alphaBar.getProgress() : 0xFF;
                    pick((alpha << 24) | (swatch & 0xFFFFFF));
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, pad * 5, 1f);
            lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            row.addView(b, lp);
        }

        alphaRow = new LinearLayout(context);
        TextView alphaLabel = new TextView(context);
        alphaLabel.setText("Alpha");
        alphaRow.addView(alphaLabel);
        alphaBar = new SeekBar(context);
        alphaBar.setMax(255);
        alphaBar.setProgress(Color.alpha(initialColor));
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = (progress << 24) | (color & 0xFFFFFF);
                preview.setBackgroundColor(color);
                hexField.setText(String.format("%08X", color));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        alphaRow.addView(alphaBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        alphaRow.setVisibility(View.GONE);
        root.addView(alphaRow);

        hexRow = new LinearLayout(context);
        TextView hash = new TextView(context);
        hash.setText("#");
        hexRow.addView(hash);
        hexField = new EditText(context);
        hexField.setSingleLine(true);
        hexField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        hexField.setText(String.format("%08X", initialColor));
        hexRow.addView(hexField, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button ok = new Button(context);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = hexField.getText().toString().trim();
                if (text.startsWith("#")) text = text.substring(1);
                int parsed;
                try {
                    parsed = Color.parseColor("#" + text);
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    hexField.setError("Not a colour");
                    return;
                }
                if (text.length() == 6 && alphaVisible) {
                    parsed = (alphaBar.getProgress() << 24) | (parsed & 0xFFFFFF);
                }
                pick(parsed);
            }
        });
        hexRow.addView(ok);
        hexRow.setVisibility(View.GONE);
        root.addView(hexRow);

        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        setContentView(scroll);
    }

    private void pick(int argb) {
        color = argb;
        if (listener != null) listener.onColorChanged(argb);
        dismiss();
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaVisible = visible;
        alphaRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHexValueEnabled(boolean enabled) {
        hexRow.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }
}
