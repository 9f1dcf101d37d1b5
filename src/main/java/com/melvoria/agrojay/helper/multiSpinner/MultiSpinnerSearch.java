/*
 * Holds the caller's list of KeyPairBoolData and changes their isSelected flags in place. setItems
 * stores the list, the hint and the listener, then redraws the one-line summary. performClick
 * builds a new dialog each time: its search box refills a filtered copy of the list, and tapping a
 * row toggles the shared item. Closing the dialog in any way redraws the summary and hands the
 * full list to the listener, so ticks made before a back press or an outside tap are kept.
 */
package com.melvoria.agrojay.helper.multiSpinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.melvoria.agrojay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A spinner that picks several items. A tap opens a dialog with a search box over a list of check
 * boxes; the search only narrows what is shown. When the dialog closes the spinner shows the
 * ticked names, or the hint text when none is ticked, and the listener gets the whole list in the
 * order it was given, each item with its isSelected flag.
 */
public class MultiSpinnerSearch extends AppCompatSpinner {

    /**
     * Called on every dismissal, even when nothing changed.
     */
    public interface MultiSpinnerSearchListener {
        void onItemsSelected(List<KeyPairBoolData> items);
    }

    /**
     * The very list passed to setItems, not a copy, so the caller sees each tick in its own
     * objects.
     */
    private List<KeyPairBoolData> items = new ArrayList<>();
    private String defaultText = "";
    /**
     * May be null; onDismiss then only redraws the summary.
     */
    private MultiSpinnerSearchListener listener;

    public MultiSpinnerSearch(Context context) {
        super(context);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param items        the choices, ticked as their isSelected says
     * @param defaultText  what the spinner shows while nothing is ticked
     * @param position     an item to tick now, or -1 for none
     * @param listener     told of the list each time the dialog closes
     */
    public void setItems(List<KeyPairBoolData> items, String defaultText, int position, MultiSpinnerSearchListener listener) {
        this.items = items;
        this.defaultText = defaultText;
        this.listener = listener;
        // A position of -1 or one past the end is ignored. This only adds a tick and never clears
        // ticks already set.
        if (position >= 0 && position < items.size()) {
            items.get(position).setSelected(true);
        }
        showSelection();
    }

    /**
     * Joins the ticked names in list order. For example, Wheat ticked, Rice not and Maize ticked
     * give "Wheat, Maize".
     */
    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(item.getName());
            }
        }
        String shown = text.length() > 0 ? text.toString() : defaultText;
        // The adapter holds this single string, so the spinner always shows exactly one row.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{shown}));
    }

    /**
     * Replaces the spinner's own dropdown with the dialog below, and reports the click as handled.
     */
    @Override
    public boolean performClick() {
        // The copy holds the same item objects, so filtering changes only which rows show, while a
        // toggle reaches the shared items.
        final List<KeyPairBoolData> shownItems = new ArrayList<>(items);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shownItems.size();
            }

            @Override
            public KeyPairBoolData getItem(int position) {
                return shownItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return shownItems.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView checkedTextView = (CheckedTextView) (convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
                checkedTextView.setText(getItem(position).getName());
                // The check mark comes from the item's flag, so a tick survives when a new search
                // redraws the rows.
                checkedTextView.setChecked(getItem(position).isSelected());
                return checkedTextView;
            }
        };

        Context context = getContext();
        EditText editTextSearch = new EditText(context);
        editTextSearch.setHint(R.string.multispinner_search_hint);
        editTextSearch.setSingleLine(true);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query matches every name, since every string contains "", so clearing
                // the box shows the whole list again.
                String query = s.toString().trim().toLowerCase(Locale.getDefault());
                shownItems.clear();
                for (KeyPairBoolData item : items) {
                    // String.valueOf lets an item with a null name be compared without throwing.
                    if (String.valueOf(item.getName()).toLowerCase(Locale.getDefault()).contains(query)) {
                        shownItems.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts rows of the filtered copy, so the tapped item is looked up
                // there and not in items.
                KeyPairBoolData item = shownItems.get(position);
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editTextSearch);
        layout.addView(listView);

        // The OK button has no handler of its own; all closing work is done in onDismiss.
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showSelection();
                        if (listener != null) {
                            // Passes the whole list, not just the rows the last search left
                            // showing.
                            listener.onItemsSelected(items);
                        }
                    }
                })
                .show();
        return true;
    }
}
