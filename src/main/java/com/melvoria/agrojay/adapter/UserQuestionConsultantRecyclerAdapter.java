/*
 * Shows the consultant a list of user questions, each with date, question text, user name, a
 * "Solved" label and a round avatar holding the name's first letter. Two list fields are kept: the
 * full list and the list currently shown, which start as the same reference. Binding, item count
 * and clicks all read the shown list, and the filter replaces it with plot-name matches or with
 * the full list again. Tapping a card starts UserQuestionConsultantAnswerActivity with the
 * question's fields as extras.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.UserQuestionConsultant;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantAnswerActivity;

import java.util.ArrayList;

public class UserQuestionConsultantRecyclerAdapter extends RecyclerView.Adapter<UserQuestionConsultantRecyclerAdapter.MyViewHolder> implements Filterable {
    /**
     * Full list, used as the source for every filter pass.
     */
    ArrayList<UserQuestionConsultant> arrayListQuestion;
    /**
     * List actually displayed; positions from binding and clicks index into this one.
     */
    ArrayList<UserQuestionConsultant> arrayListFilterQuestion;
    Context context;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_question_consultant_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Reads from the displayed list, so after filtering each row shows the matching question
        // and not the one at that index in the full list.
        holder.textViewDate.setText(arrayListFilterQuestion.get(position).getRegDate());
        holder.textViewQuestion.setText(arrayListFilterQuestion.get(position).getuQuestion());
        holder.textViewUserName.setText(arrayListFilterQuestion.get(position).getFullName());

        String questionStatus = arrayListFilterQuestion.get(position).getStatus();

        // Case-insensitive: "Solved" or "solved" shows the label, "Unsolved" hides it, and any
        // other value leaves the label as the previous bind of this holder set it.
        if (questionStatus.equalsIgnoreCase("Solved")) {
            holder.textViewSolved.setVisibility(View.VISIBLE);
        } else if (questionStatus.equalsIgnoreCase("Unsolved")) {
            holder.textViewSolved.setVisibility(View.GONE);
        }

        // A new random Material color is picked on every bind, so a row's avatar color can change
        // when it is rebound.
        int color = ColorGenerator.MATERIAL.getRandomColor();
        // Upper-cases, trims, then takes the first character, e.g. "  grower" becomes "GROWER" and
        // gives "G".
        String firstCharacter = String.valueOf(arrayListFilterQuestion.get(position).getFullName().toUpperCase().trim().charAt(0));

        TextDrawable drawable = TextDrawable.builder()
                .buildRound(firstCharacter, color);

        holder.imageViewUserName.setImageDrawable(drawable);
    }

    /**
     * Both list fields start as the same reference, so the full list is shown until a filter runs.
     */
    public UserQuestionConsultantRecyclerAdapter(ArrayList<UserQuestionConsultant> arrayListQuestion, Context context) {
        this.arrayListQuestion = arrayListQuestion;
        this.arrayListFilterQuestion = arrayListQuestion;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so the row count shrinks with the filter.
        return arrayListFilterQuestion.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; it reads and writes the adapter's list fields
        // directly.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String searchKey = charSequence.toString();

                //if condition checks if the search queary key is empty
                if (searchKey.isEmpty()) {

                    // An empty query restores the full list reference.
                    arrayListFilterQuestion = arrayListQuestion;
                } else {
                    ArrayList<UserQuestionConsultant> tempFilteredList = new ArrayList<>();
                    for (UserQuestionConsultant user : arrayListQuestion) {

                        // Matches only on plot name, case-insensitively and anywhere in it, e.g.
                        // "north" matches "North Field"; question text and user name are not
                        // searched.
                        if (user.getPlotName().toLowerCase().contains(searchKey.toLowerCase())) {
                            tempFilteredList.add(user);
                        }
                    }
                    arrayListFilterQuestion = tempFilteredList;
                }
                // The results carry the list just assigned, and publishResults assigns it again
                // before refreshing.
                FilterResults filterResults = new FilterResults();
                filterResults.values = arrayListFilterQuestion;


                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Every row is redrawn because the whole displayed list may have changed.
                arrayListFilterQuestion = (ArrayList<UserQuestionConsultant>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewQuestion, textViewDate, textViewUserName, textViewSolved;
        AppCompatImageView imageViewUserName;
        CardView cardViewMain;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewQuestion = itemView.findViewById(R.id.tvUserQuestionConsultantRecyclerQuestion);
            textViewDate = itemView.findViewById(R.id.tvUserQuestionConsultantRecyclerDate);
            textViewUserName = itemView.findViewById(R.id.tvUserQuestionConsultantRecyclerUserName);
            textViewSolved = itemView.findViewById(R.id.tvUserQuestionConsultantRecyclerQuestionSolved);
            imageViewUserName = itemView.findViewById(R.id.ivUserQuestionConsultantRecyclerUserName);
            cardViewMain = itemView.findViewById(R.id.cvUserQuestionConsultantRecyclerMain);
            // The whole card is the tap target, handled by this holder's onClick.
            cardViewMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Index into the displayed list, so the question sent on is the one shown in the
            // tapped row even while filtered.
            int position = getAdapterPosition();
            Intent intent = new Intent(context, UserQuestionConsultantAnswerActivity.class);
            intent.putExtra("UQ_UQUESTION_ID", arrayListFilterQuestion.get(position).getuQuestionId());
            intent.putExtra("UQ_FULL_NAME", arrayListFilterQuestion.get(position).getFullName());
            intent.putExtra("UQ_EMAIL", arrayListFilterQuestion.get(position).getEmail());
            intent.putExtra("UQ_MOBILE_NO", arrayListFilterQuestion.get(position).getMobileNo());
            intent.putExtra("UQ_PLOT_NAME", arrayListFilterQuestion.get(position).getPlotName());
            intent.putExtra("UQ_SOIL_TYPE", arrayListFilterQuestion.get(position).getSoilType());
            intent.putExtra("UQ_PRUNING_DATE", arrayListFilterQuestion.get(position).getPrunningDate());
            intent.putExtra("UQ_PLOT_DAY", arrayListFilterQuestion.get(position).getPlotDay());
            intent.putExtra("UQ_SOURCE_OF_WATER", arrayListFilterQuestion.get(position).getSourceOfWater());

            intent.putExtra("UQ_UQUESTION", arrayListFilterQuestion.get(position).getuQuestion());
            intent.putExtra("UQ_UQUESTION_IMAGE", arrayListFilterQuestion.get(position).getuQuestionImage());
            intent.putExtra("UQ_UQUESTION_ANSWER", arrayListFilterQuestion.get(position).getuQuestionAnswer());
            intent.putExtra("UQ_REG_DATE", arrayListFilterQuestion.get(position).getRegDate());
            intent.putExtra("UQ_STATUS", arrayListFilterQuestion.get(position).getStatus());
            intent.putExtra("UQ_PLOT_ID", arrayListFilterQuestion.get(position).getPlotId());
            intent.putExtra("UQ_USER_ID", arrayListFilterQuestion.get(position).getUserId());

            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP means that if the
            // answer activity is already in the task, the activities above it are closed and that
            // instance is reused.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
