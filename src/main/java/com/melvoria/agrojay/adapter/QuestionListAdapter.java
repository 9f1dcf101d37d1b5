/*
 * Lists the FAQ questions as cards showing the question text. Tapping a card stores the question's
 * id, text, image and answer through SharedPreferenceManager. It then adds a
 * QuestionAnswerFragment over PlotActivity's content_plot container on the back stack. The four
 * values are written before the fragment transaction is committed.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.QuestionList;
import com.melvoria.agrojay.dashboard.plot.FAQ.QuestionAnswerFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.MyViewHolder> {
    private List<QuestionList.DATA> arrayQuestions;
    private Context context;

    public QuestionListAdapter(List<QuestionList.DATA> arrayQuestions, Context context) {
        this.arrayQuestions = arrayQuestions;
        this.context = context;
    }

    @Override
    public QuestionListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.questiion_list_adapter, parent, false);

        return new QuestionListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuestionListAdapter.MyViewHolder holder, int position) {
        // Only the question text is bound here; the id, image and answer are read from the list at
        // click time.
        holder.textViewQueationName.setText(arrayQuestions.get(position).getQUESTION());
    }

    @Override
    public int getItemCount() {
        return arrayQuestions.size();
    }

    /**
     * The holder is an inner class so it can use the adapter's list and context. Its listener is
     * attached once per holder, not on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textViewQueationName;
        private AppCompatImageView imageViewQuestionCategory;
        private CardView cardView;
        private SharedPreferenceManager sharedPreferenceManager;


        public MyViewHolder(View view) {
            super(view);
            textViewQueationName = (AppCompatTextView) view.findViewById(R.id.tvQuestionName);
            cardView = (CardView) view.findViewById(R.id.cardViewQuestion);
            // There is one manager per holder, opened only around the writes made on a tap.
            sharedPreferenceManager = new SharedPreferenceManager(context);


            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time. It is -1 (NO_POSITION) during a pending removal, and
                    // such taps are ignored.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // connectDB comes before the four writes and closeDB after them. Each tap
                    // writes the same four keys.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("QUESTION_ID", arrayQuestions.get(position).getQUESTION_ID());
                    sharedPreferenceManager.setString("QUESTION", arrayQuestions.get(position).getQUESTION());
                    sharedPreferenceManager.setString("QUESTION_IMAGE", arrayQuestions.get(position).getImage());
                    sharedPreferenceManager.setString("QUESTION_ANSWER", arrayQuestions.get(position).getQUESTION_ANSWER());
                    sharedPreferenceManager.closeDB();

                    QuestionAnswerFragment fragment = new QuestionAnswerFragment();
                    // The cast needs the host to be PlotActivity; another context throws
                    // ClassCastException before any transaction starts.
                    PlotActivity plotActivity = (PlotActivity) context;
                    // add with addToBackStack(null) puts the answer over the question list, and
                    // Back pops it to show the list again.
                    plotActivity.getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content_plot, fragment)
                            .addToBackStack(null)
                            .commit();
                    // Prints the chosen question to standard output after the commit call.
                    System.out.println("User Question is  :" + arrayQuestions.get(position).getQUESTION());
                }
            });
        }
    }
}
