/*
 * Shows the user's own questions in a RecyclerView and lets them be narrowed by a text search. The
 * constructor stores one list twice. `list` stays as the full set, while `arrayMyQuestions` is
 * whatever is currently displayed; the `Filter` builds a new result from `list` and swaps it into
 * `arrayMyQuestions`. Binding and clicks both index `arrayMyQuestions`. A click stores the chosen
 * question's fields through `SharedPreferenceManager`, then replaces the dashboard content with a
 * `QuestionAnswerFragment`.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.MyQuestion;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.plot.FAQ.QuestionAnswerFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * Rows currently displayed; each filter result replaces this reference, so every position used
     * in binding and clicks refers to this list.
     */
    private List<MyQuestion.DATA> arrayMyQuestions;
    /**
     * Full list that every search runs against; it starts as the same list object passed to the
     * constructor.
     */
    private List<MyQuestion.DATA> list;


    public MyQuestionAdapter(List<MyQuestion.DATA> arrayMyQuestions,Context context) {
        this.arrayMyQuestions = arrayMyQuestions;
        this.list = arrayMyQuestions;
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String str = charSequence.toString();
                List<MyQuestion.DATA> shown;
                // An empty query brings back the whole list rather than producing an empty result.
                if (str.isEmpty()) {
                    shown = list;
                }else {
                    ArrayList<MyQuestion.DATA> filteredList = new ArrayList<>();
                    for (MyQuestion.DATA list : list) {
                        // Matching is a case-insensitive substring test on the question text, e.g.
                        // query "SOIL" matches "Best soil for wheat?" because both sides are
                        // lowercased first.
                        if (list.getQUESTION().toLowerCase().contains(str.toLowerCase())) {
                            filteredList.add(list);
                        }
                    }
                    shown = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // After the displayed list reference is replaced, `notifyDataSetChanged` redraws
                // every row, and `getItemCount` then reports the filtered size.
                arrayMyQuestions = (ArrayList<MyQuestion.DATA>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public MyQuestionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_questiion_adapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyQuestionAdapter.MyViewHolder holder, int position) {


        holder.textViewQueationName.setText(arrayMyQuestions.get(position).getQUESTION());
        holder.textViewQueationDate.setText(arrayMyQuestions.get(position).getREG_DATE());

        // A null answer and an empty answer both show the "never given" string, so the answer view
        // is set on every bind and a reused row never keeps a previous row's text.
        if(arrayMyQuestions.get(position).getQUESTION_ANSWER() != null) {
            if (arrayMyQuestions.get(position).getQUESTION_ANSWER().equals("")) {
                holder.textViewQueationAnswer.setText(context.getResources().getString(R.string.txt_answer_never_given));
            } else {
                holder.textViewQueationAnswer.setText(arrayMyQuestions.get(position).getQUESTION_ANSWER());
            }
        } else {
            holder.textViewQueationAnswer.setText(context.getResources().getString(R.string.txt_answer_never_given));
        }
    }

    @Override
    public int getItemCount() {
        return arrayMyQuestions.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textViewQueationName;
        private AppCompatTextView textViewQueationAnswer;
        private AppCompatTextView textViewQueationDate;
        private AppCompatImageView imageViewQuestionCategory;
        private CardView cardView;
        private SharedPreferenceManager sharedPreferenceManager;
        public MyViewHolder(View itemView) {
            super(itemView);

            textViewQueationName = itemView.findViewById(R.id.tvMyQuestionName);
            textViewQueationAnswer = itemView.findViewById(R.id.tvMyQuestionAnswer);
            textViewQueationDate = itemView.findViewById(R.id.tvMyQuestionDate);
            cardView = (CardView) itemView.findViewById(R.id.cardViewMyQuestion);


            // Each holder gets its own manager built from the adapter's context, which the click
            // handler reuses.
            sharedPreferenceManager = new SharedPreferenceManager(context);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click can arrive while the holder has no adapter position, or after a
                    // filter has shrunk the list; such clicks are ignored instead of indexing past
                    // the end.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || position >= arrayMyQuestions.size()) {
                        return;
                    }
                    // `connectDB` is called before the four writes and `closeDB` after them. All
                    // four values are read from the same displayed row.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("QUESTION_ID",arrayMyQuestions.get(position).getQUESTION_ID());
                    sharedPreferenceManager.setString("QUESTION",arrayMyQuestions.get(position).getQUESTION());
                    sharedPreferenceManager.setString("QUESTION_IMAGE",arrayMyQuestions.get(position).getImage());
                    sharedPreferenceManager.setString("QUESTION_ANSWER",arrayMyQuestions.get(position).getQUESTION_ANSWER());

                    // The transaction below casts `context` to `DashboardActivity`, so the adapter
                    // has to be created with that activity. `addToBackStack` lets Back return to
                    // this list.
                    sharedPreferenceManager.closeDB();
                    ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new QuestionAnswerFragment()).addToBackStack(null).commit();
                }
            });

        }
    }
}
