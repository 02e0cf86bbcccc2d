/*
 * Lists the supported languages and puts a check mark on the selected one. The constructor marks
 * the row that matches the stored or resource-derived language, by locale or by name, and
 * otherwise the first row. Tapping a row tells the SelectAction, moves the isSelected flag to that
 * row and redraws the list. getSelectedLanguage reports the last language seen as selected, either
 * during a bind or on a tap.
 */
package com.welvivia.mytoken.about;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<Language> languageList;
    /**
     * Set only in onBindViewHolder and in the click handler, so it stays null until the selected
     * row has been bound or a row has been tapped.
     */
    private Language selectedLanguage;
    private Context context;
    private SelectAction selectAction;

    public LanguageAdapter(Context context, SelectAction selectAction) {
        this.selectAction = selectAction;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        languageList = Language.getSupportLanguage();

        boolean select = false;
        Language logicConfigLanguage = LanguageUtils.getLogicConfigLanguage();
        if (logicConfigLanguage != null) {
            for (Language language : languageList) {
                // The locale is compared first and then the name, so a stored entry without a
                // locale can still match by name.
                if (language.locale != null && (language.locale.equals(logicConfigLanguage.locale) || language.name.equals(logicConfigLanguage.name))) {
                    language.isSelected = true;
                    select = true;
                    break;
                }
            }
        }
        // If no language is configured or none matches, index 0 is selected, which is English in
        // getSupportLanguage.
        if (!select) {
            languageList.get(0).isSelected = true;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = layoutInflater.inflate(R.layout.view_item_language, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Language language = languageList.get(i);
        holder.tvLabel.setText(language.name);
        if (language.isSelected) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            selectedLanguage = language;
        } else {
            holder.imgCheck.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // The callback fires on every tap, including a tap on the row that is already
                // selected.
                selectAction.select(true);
                if (language.isSelected) {
                    return;
                }
                // Clear every row, since the selected row may not have been bound yet.
                for (Language item : languageList) {
                    item.isSelected = false;
                }
                language.isSelected = true;
                selectedLanguage = language;
                // A full refresh hides the old row's check mark and shows the new one.
                notifyDataSetChanged();
            }
        });
    }

    public Language getSelectedLanguage() {
        return selectedLanguage;
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;
        ImageView imgCheck;
        View itemView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(ViewHolder.this, view);
            this.itemView = view;
        }
    }

    interface SelectAction {
        void select(boolean select);
    }
}
