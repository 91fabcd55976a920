/*
 * Binds one editable to-do row to the shared list Add_Todo_List.ob. Typing, and choices made in
 * the row's action menu, replace the entry at this holder's adapter position with a new
 * AddTodoListCons that differs in one field. Menu items open a text-color picker, a font list, a
 * background-color picker or a delete confirmation. After a style change or deletion, a new
 * AddTodoListAdapter is built over the same list and set on Add_Todo_List.recyclerView, so the
 * rows rebind from the updated data. Text edits update the list without rebinding.
 */
package norlatia.mad.developers.com.notepad.ToDoList.AddTodoList;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.List;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.mad.developers.com.notepad.Fonts.FontsAdapter;
import norlatia.mad.developers.com.notepad.Fonts.FontsCons;
import norlatia.mad.developers.com.notepad.R;

public class AddTodoListHolder extends RecyclerView.ViewHolder {
    EditText editText;
    ActionMenu actionMenu;
    CardView cardView;
    /**
     * Font choices for the picker in fontDialog, filled by getfonts when the holder is created.
     */
    List<FontsCons> fonts = new ArrayList<>();

    public AddTodoListHolder(View itemView) {
        super(itemView);
        editText = itemView.findViewById(R.id.editText);
        actionMenu = itemView.findViewById(R.id.actionMenuBottom);
        cardView = itemView.findViewById(R.id.cardview);
        txtReader();


        menu(itemView.getContext());

        getfonts();

    }

    /**
     * Each name must match a font file in the app's assets, because the adapter loads the chosen
     * name with Typeface.createFromAsset.
     */
    void getfonts() {
        String fN[] = {"f1.ttf", "f2.ttf", "f3.ttf", "f4.ttf", "f5.ttf", "f7.ttf", "f9.ttf", "f10.ttf", "f11.ttf", "f12.ttf", "f13.ttf", "f14.ttf"
        };
        for (int i = 0; i < fN.length; i++) {
            FontsCons fontsCons = new FontsCons(fN[i]);
            fonts.add(fontsCons);
        }

    }

    /**
     * The watcher is attached once per holder, and getAdapterPosition is read at each change. It
     * therefore writes to whichever entry the holder is bound to when the user types, not the one
     * it was first created for.
     */
    void txtReader() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The entry is replaced, not mutated: a copy with the new text and the old colors,
                // font and done flag is set at the same index. No adapter reset follows here,
                // unlike the menu actions. Because setText in onBindViewHolder also fires this
                // callback, binding rewrites the same text into the list.
                AddTodoListCons addTodoListCons = Add_Todo_List.ob.get(getAdapterPosition());
                AddTodoListCons addTodoListCons1 = new AddTodoListCons(charSequence + "", addTodoListCons.getBackClr(), addTodoListCons.getTextClr(), addTodoListCons.getFont(), addTodoListCons.isDone());
                Add_Todo_List.ob.set(getAdapterPosition(), addTodoListCons1);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    void menu(final Context context) {
        // The icons are added in this order. onItemClick below matches item values 1 to 4 to text
        // color, font, background color and delete, in that same order.
        actionMenu.addView(R.drawable.txt_clr);
        actionMenu.addView(R.drawable.font);
        actionMenu.addView(R.drawable.color);
        actionMenu.addView(R.drawable.del);


        actionMenu.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int item) {
                if (item == 1) {
                    //text color picker
                    txtClrDialog(context);
                }
                if (item == 2) {

                    //fonts picker
                    fontDialog(context);
                }
                if (item == 3) {

                    //background color picker
                    backClrDialog(context);

                }
                if (item == 4) {
                    delDialog(context);

                }

            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }

    void txtClrDialog(final Context context) {
        // The picker opens on the shared value Add_Todo_List.textClr, not on this row's stored
        // text color.
        int defaultColor = Color.parseColor(Add_Todo_List.textClr);
        ColorPickerDialog cpd = new ColorPickerDialog(context, defaultColor);
        cpd.setAlphaSliderVisible(true);
        cpd.setHexValueEnabled(true);
        cpd.setTitle("pick Text color");
        cpd.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {

                // always 8 hex digits so low alpha values still parse
                String clrh = String.format("#%08x", color);

                AddTodoListCons addTodoListCons = Add_Todo_List.ob.get(getAdapterPosition());

                AddTodoListCons addTodoListCons1 = new AddTodoListCons(addTodoListCons.getText(), addTodoListCons.getBackClr(), clrh, addTodoListCons.getFont(), addTodoListCons.isDone());
                Add_Todo_List.ob.set(getAdapterPosition(), addTodoListCons1);

                // Setting a fresh adapter on the shared RecyclerView rebinds the rows from
                // Add_Todo_List.ob. This is how the new color reaches the screen, since only the
                // list entry was replaced.
                AddTodoListAdapter addTodoListAdapter1 = new AddTodoListAdapter(Add_Todo_List.ob, context);
                Add_Todo_List.recyclerView.setAdapter(addTodoListAdapter1);

            }
        });
        cpd.show();
    }

    void backClrDialog(final Context context) {
        // Same flow as txtClrDialog, but it starts from Add_Todo_List.backClr and writes the
        // chosen color into the background field.
        int defaultColor = Color.parseColor(Add_Todo_List.backClr);
        ColorPickerDialog cpd = new ColorPickerDialog(context, defaultColor);
        cpd.setAlphaSliderVisible(true);
        cpd.setHexValueEnabled(true);
        cpd.setTitle("pick Text color");
        cpd.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // always 8 hex digits so low alpha values still parse
                String clrh = String.format("#%08x", i);
                AddTodoListCons addTodoListCons = Add_Todo_List.ob.get(getAdapterPosition());

                AddTodoListCons addTodoListCons1 = new AddTodoListCons(addTodoListCons.getText(), clrh, addTodoListCons.getTextClr(), addTodoListCons.getFont(), addTodoListCons.isDone());
                Add_Todo_List.ob.set(getAdapterPosition(), addTodoListCons1);

                AddTodoListAdapter addTodoListAdapter1 = new AddTodoListAdapter(Add_Todo_List.ob, context);
                Add_Todo_List.recyclerView.setAdapter(addTodoListAdapter1);

            }
        });
        cpd.show();
    }

    void fontDialog(final Context context) {
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("Fonts");
        dialog.withMessage("Choose Font Style");
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.withEffect(Effectstype.Fliph);
        dialog.withDuration(700);
        dialog.setCustomView(R.layout.fonts_dialog, context);

        // setCustomView must run first, because this RecyclerView lives in the fonts_dialog
        // layout.
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recylerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(linearLayoutManager);

        FontsAdapter fontsAdapter = new FontsAdapter(fonts, context);
        fontsAdapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes this holder's fonts list, the same list handed to FontsAdapter,
                // so a click maps straight to a file name.
                FontsCons fontsCons = fonts.get(position);
                String selctFont = fontsCons.getFont();

                AddTodoListCons addTodoListCons = Add_Todo_List.ob.get(getAdapterPosition());

                // The chosen name replaces only the font field, then the rows are rebound as in
                // txtClrDialog.
                AddTodoListCons addTodoListCons1 = new AddTodoListCons(addTodoListCons.getText(), addTodoListCons.getBackClr(), addTodoListCons.getTextClr(), selctFont, addTodoListCons.isDone());
                Add_Todo_List.ob.set(getAdapterPosition(), addTodoListCons1);
                AddTodoListAdapter addTodoListAdapter = new AddTodoListAdapter(Add_Todo_List.ob, context);
                Add_Todo_List.recyclerView.setAdapter(addTodoListAdapter);
                dialog.dismiss();

            }
        });
        recyclerView.setAdapter(fontsAdapter);
        dialog.show();
    }

    void delDialog(final Context context) {
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("Allert");
        dialog.withMessage("Sure to delete?");
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.withEffect(Effectstype.Newspager);
        dialog.withDuration(700);
        dialog.setCustomView(R.layout.del_dialog, context);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing at the holder's current position shifts later entries down by one, and
                // the fresh adapter rebinds the rows to their new indexes. For example, deleting
                // index 1 of three entries moves the old index 2 to index 1.
                Add_Todo_List.ob.remove(getAdapterPosition());
                AddTodoListAdapter addTodoListAdapter = new AddTodoListAdapter(Add_Todo_List.ob, context);
                Add_Todo_List.recyclerView.setAdapter(addTodoListAdapter);

                dialog.dismiss();

            }
        });

        // Declining just closes the dialog and leaves the list unchanged.
        TextView no = (TextView) dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
