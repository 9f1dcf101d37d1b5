/*
 * Lists a consultant's past farmer questions as cards showing the farmer name and the plot name;
 * tapping a card opens a detail dialog with the farmer, plot, question, answer and question image.
 * The answer shows "-" and the image is hidden when the value is null, empty, or "null" or "None"
 * in any case. One dialog field holds the open dialog, and the dialog's button dismisses it.
 */
package com.melvoria.agrojay.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.OldQuestionConsultant;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class OldQuestionConsultantRecyclerAdapter extends RecyclerView.Adapter<OldQuestionConsultantRecyclerAdapter.MyViewHolder> {

    Context context;
    /**
     * Holds the detail dialog opened most recently; the close button dismisses through this field.
     */
    private Dialog dialog;
    /**
     * Rows for the list; binding and the card click both index into it by adapter position.
     */
    ArrayList<OldQuestionConsultant> arrayListQuestion;

    public OldQuestionConsultantRecyclerAdapter(ArrayList<OldQuestionConsultant> arrayListQuestion, Context context) {
        this.arrayListQuestion = arrayListQuestion;
        this.context = context;
    }

    /**
     * Holder for one question card; only the card itself is registered, so onClick handles every
     * click without checking the view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        AppCompatTextView textViewFullName;
        AppCompatTextView textViewPlotName;
        CardView cardViewMain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewFullName = itemView.findViewById(R.id.tvOldQuestionConsultantRecyclerFullName);
            textViewPlotName = itemView.findViewById(R.id.tvOldQuestionConsultantRecyclerPlotName);
            cardViewMain = itemView.findViewById(R.id.cvOldQuestionConsultantRecycler);

            cardViewMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Position at click time, used to pick the row whose fields fill the dialog.
            int mPosition = getAdapterPosition();

            // Passes eight row fields to DetailDialog; six are shown as given, while the answer
            // and the image path are checked there first.
            DetailDialog(arrayListQuestion.get(mPosition).getFullName(),
                    arrayListQuestion.get(mPosition).getMobileNo(),
                    arrayListQuestion.get(mPosition).getuQuestionImage(),
                    arrayListQuestion.get(mPosition).getPlotName(),
                    arrayListQuestion.get(mPosition).getSoilType(),
                    arrayListQuestion.get(mPosition).getSourceOfWater(),
                    arrayListQuestion.get(mPosition).getuQuestion(),
                    arrayListQuestion.get(mPosition).getuQuestionAnswer());
        }
        /**
         * Builds a dialog with no title that is as wide as the screen, fills it with the question
         * details and makes its button close it.
         */
        private void DetailDialog(String farmerName, String farmerMobileNo, String farmerQuestionImage,
                                  String farmerPlotName, String farmerSoilType, String farmerSourceOfWater,
                                  String farmerQuestion, String farmerQuestionAnswer){
            // Screen width in pixels, used as the dialog's fixed width while its height wraps the
            // content.
            int mFixedWidth = context.getResources().getDisplayMetrics().widthPixels;
            int mFixedHeight = context.getResources().getDisplayMetrics().heightPixels;

            dialog = new Dialog(context);
            // Window features must be requested before content is set, so this call stays above
            // setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(mFixedWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.old_question_consultant_dialog);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
            dialog.show();

            //................to close dailog
            FancyButton fancyButtonOldQuestionSubmit = dialog.findViewById(R.id.btOldQuestionConsultantDialogSubmit);
            AppCompatTextView textViewUserName = dialog.findViewById(R.id.tvOldQuestionConsultantDialogUserName);
            AppCompatTextView textViewUserMobileNo = dialog.findViewById(R.id.tvOldQuestionConsultantDialogUserMobileNo);
            AppCompatTextView textViewPlotName = dialog.findViewById(R.id.tvOldQuestionConsultantDialogPlotName);
            AppCompatTextView textViewSoileType = dialog.findViewById(R.id.tvOldQuestionConsultantDialogSoilType);
            AppCompatTextView textViewSourceOfWater = dialog.findViewById(R.id.tvOldQuestionConsultantDialogSourceOfWater);
            AppCompatTextView textViewmQuestion = dialog.findViewById(R.id.tvOldQuestionConsultantDialogQuestion);
            AppCompatTextView textViewQuestionAnswer = dialog.findViewById(R.id.tvOldQuestionConsultantDialogAnswer);
            AppCompatImageView imageViewQuestionImage = dialog.findViewById(R.id.ivOldQuestionConsultantDialogQuestion);

            textViewUserName.setText(farmerName);
            textViewUserMobileNo.setText(farmerMobileNo);
            textViewPlotName.setText(farmerPlotName);
            textViewSoileType.setText(farmerSoilType);
            textViewSourceOfWater.setText(farmerSourceOfWater);
            textViewmQuestion.setText(farmerQuestion);

            // An answer of null, empty, or "null" or "None" in any case is shown as "-". For
            // example, "NONE" shows "-", while "Apply urea" shows as written.
            if (farmerQuestionAnswer != null && !farmerQuestionAnswer.equalsIgnoreCase("null")
                    && !farmerQuestionAnswer.equalsIgnoreCase(null)
                    && !farmerQuestionAnswer.equalsIgnoreCase("") && !farmerQuestionAnswer.equalsIgnoreCase("None")) {
                textViewQuestionAnswer.setText(farmerQuestionAnswer);
            }else {
                textViewQuestionAnswer.setText("-");
            }

            // The image view is shown only for a usable path. GONE removes the view from the
            // layout, so the dialog has no empty gap where the image would be.
            if (farmerQuestionImage != null && !farmerQuestionImage.equalsIgnoreCase("null")
                    && !farmerQuestionImage.equalsIgnoreCase(null)
                    && !farmerQuestionImage.equalsIgnoreCase("") && !farmerQuestionImage.equalsIgnoreCase("None")) {

                imageViewQuestionImage.setVisibility(View.VISIBLE);
                // The catch keeps an exception thrown by Picasso while setting up the load from
                // ending the click.
                try {
                    Picasso.with(context)
                            .load(farmerQuestionImage)
                            .placeholder(R.drawable.splash_battuk)
                            .into(imageViewQuestionImage);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                imageViewQuestionImage.setVisibility(View.GONE);

            }

            // Dismisses through the shared field, which holds this dialog unless another one was
            // opened later.
            fancyButtonOldQuestionSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    @NonNull
    @Override
    public OldQuestionConsultantRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The card is inflated against the parent without attaching it, and the holder wires its
        // click listener once.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.old_question_consultant_recycler_adapter,viewGroup,false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull OldQuestionConsultantRecyclerAdapter.MyViewHolder myViewHolder, int i) {
        // Names are shown as stored, with no case change.
        myViewHolder.textViewFullName.setText(arrayListQuestion.get(i).getFullName());
        myViewHolder.textViewPlotName.setText(arrayListQuestion.get(i).getPlotName());
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that binding and clicks index.
        return arrayListQuestion.size();
    }
}
