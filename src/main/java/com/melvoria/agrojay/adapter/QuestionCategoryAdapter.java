/*
 * Shows FAQ question categories as cards, each with a name and an image loaded by Picasso. Tapping
 * a card opens that category's question list. The tap stores the category's QC_ID and QC_NAME
 * through SharedPreferenceManager, then adds a QuestionListFragment over PlotActivity's
 * content_plot container and puts it on the back stack. The values are stored before the fragment
 * transaction is committed.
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

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.QuestionCategory;
import com.melvoria.agrojay.dashboard.plot.FAQ.QuestionListFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.List;

public class QuestionCategoryAdapter extends RecyclerView.Adapter<QuestionCategoryAdapter.MyViewHolder> {
    private List<QuestionCategory.DATA> arrayQuestionList;
    private Context context;

    public QuestionCategoryAdapter(List<QuestionCategory.DATA> arrayQuestionList, Context context) {
        this.arrayQuestionList = arrayQuestionList;
        this.context = context;
    }

    @Override
    public QuestionCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.questiion_category_adapter, parent, false);

        return new QuestionCategoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuestionCategoryAdapter.MyViewHolder holder, int position) {
        holder.textViewQueationCategory.setText(arrayQuestionList.get(position).getQC_NAME());

        String temp = arrayQuestionList.get(position).getImage();

        // An absent image means null, empty or the literal text "null" in any case. Those rows
        // load the bundled crop_need drawable instead of a URL.
        if (temp == null || temp.equalsIgnoreCase("") || temp.equalsIgnoreCase("null") || temp.equalsIgnoreCase(null)) {

            try {
                // Exceptions from Picasso are caught and printed, so a failed request does not
                // stop the bind.
                Picasso.with(context).load(R.drawable.crop_need).placeholder(R.drawable.crop_need).into(holder.imageViewQuestionCategory);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        else
            {

                try {
                    // crop_need is shown as the placeholder while the URL loads.
                    Picasso.with(context).load(arrayQuestionList.get(position).getImage()).placeholder(R.drawable.crop_need).into(holder.imageViewQuestionCategory);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
    }

    @Override
    public int getItemCount() {
        return arrayQuestionList.size();
    }

    /**
     * The holder is an inner class rather than static so it can reach the adapter's list and
     * context. The click listener is set once here and looks up the row at click time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textViewQueationCategory;
        private AppCompatImageView imageViewQuestionCategory;
        private CardView cardView;
        private SharedPreferenceManager sharedPreferenceManager;


        public MyViewHolder(View view) {
            super(view);
            textViewQueationCategory = (AppCompatTextView) view.findViewById(R.id.tvQuestionListCategory);
            imageViewQuestionCategory = (AppCompatImageView) view.findViewById(R.id.ivQuestionCategoryImage);
            cardView = (CardView) view.findViewById(R.id.cardViewQuestionCategory);
            // There is one manager per holder, opened only around the writes in the click below.
            sharedPreferenceManager = new SharedPreferenceManager(context);


            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time. It is -1 (NO_POSITION) while the item is being removed,
                    // and the click is then ignored.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // connectDB precedes the two writes and closeDB follows them, the same
                    // open-write-close order used by the other adapters here.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("QC_ID", arrayQuestionList.get(position).getQC_ID());
                    sharedPreferenceManager.setString("QC_NAME", arrayQuestionList.get(position).getQC_NAME());
                    sharedPreferenceManager.closeDB();

                    QuestionListFragment fragment = new QuestionListFragment();
                    // The cast needs the context to be PlotActivity; any other host throws
                    // ClassCastException.
                    PlotActivity plotActivity = (PlotActivity) context;
                    // add keeps the category list underneath instead of replacing it.
                    // addToBackStack(null) lets Back remove the question list and show this screen
                    // again.
                    plotActivity.getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content_plot, fragment)
                            .addToBackStack(null)
                            .commit();

                }
            });
        }

    }
}
