/*
 * Shows a list of user comments in a RecyclerView. Each row gets the commenter's full name, the
 * date, the comment text and a round profile photo that Picasso loads from a URL or replaces with
 * a fixed drawable. Bind fills only these four views; the reply, send and sub-comment views are
 * looked up in each holder but not filled here.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Allusercommentbean;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows come from the list passed to the constructor, which is kept by reference, so the item count
 * follows the caller's list.
 */
public class KrushicharchyaallcommentAdapter extends RecyclerView.Adapter<KrushicharchyaallcommentAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Allusercommentbean> allusercommentlist;
    SharedPreferenceManager sharedPreferenceManager;
    String NewCropcropId;
    public boolean isExpanded;
    HeadercropAdapter headercropAdapter;
    ArrayList<KrushicharchyaCropdeatailbean> strings;
    /**
     * Static, so it is shared by every instance of this adapter in the process.
     */
    public static Handler handler;
    public static String Cropidnew = "";
    MyViewHolder holder;
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;
    String[] CropID;
    String[] CropName;
    String UserId;
    String CropId = "";
    String Crop_ID = "";
    String Cropname = "";
    String UserComment = "";
    private int mExpandedPosition = -1;

    public KrushicharchyaallcommentAdapter(ArrayList<Allusercommentbean> allusercommentlist, Context context) {
        this.allusercommentlist = allusercommentlist;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_commet_raw, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        holder.textViewUsername.setText(allusercommentlist.get(position).getStringFULL_NAME());
        holder.textViewCommentdate.setText(allusercommentlist.get(position).getStringREG_DATE());
        holder.textViewUserComment.setText(allusercommentlist.get(position).getStringFDC_DESCRIPTION());
        String USERPROFILE =allusercommentlist.get(position).getStringPROFILE_PHOTO();
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String UserName=allusercommentlist.get(position).getStringFULL_NAME();
        sharedPreferenceManager.closeDB();
        // A null, empty or "none" photo, in any letter case, loads splash_battuk as the picture
        // instead of a URL.
        if (USERPROFILE != null && !USERPROFILE.equals("") && !USERPROFILE.equalsIgnoreCase("none")&&!USERPROFILE.equals(null)) {
            Picasso.with(context).load(USERPROFILE).placeholder(R.drawable.crop_need).into(holder.circleImageViewUserProfile);
        }else {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.crop_need).into(holder.circleImageViewUserProfile);

        }
    }
    @Override
    public int getItemCount() {
        return allusercommentlist.size();
    }



    /**
     * Row views are resolved once per holder and reused for every position the holder binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewUsername,textViewCommentdate,textViewUserComment;
        CircleImageView circleImageViewUserProfile;
        AppCompatTextView textViewReplay;
        RecyclerView recyclerView;
        LinearLayout linearLayout;
        AppCompatImageView imageViewSendcomment;
        AppCompatEditText  editpostcomment;
        private SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView=itemView.findViewById(R.id.recylerviewSubcomment);
            textViewUsername=itemView.findViewById(R.id.tv_username);
            textViewCommentdate=itemView.findViewById(R.id.tv_date);
            textViewUserComment=itemView.findViewById(R.id.tv_Usercomment);
            circleImageViewUserProfile=itemView.findViewById(R.id.img_userProfile);
            textViewReplay=itemView.findViewById(R.id.tv_Replay);
            imageViewSendcomment=itemView.findViewById(R.id.imageViewSendcomment);
            editpostcomment=itemView.findViewById(R.id.edit_postcomment);
            linearLayout=itemView.findViewById(R.id.linearLayoutComment);
            // This holder-level SharedPreferenceManager hides the adapter's field of the same
            // name, so each holder has its own instance.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            // Each new holder replaces the adapter's shared strings list with a new empty list, so
            // whatever it held before is dropped.
            strings=new ArrayList<KrushicharchyaCropdeatailbean>();




        }
        @Override
        public void onClick(View v) {
            int position=getAdapterPosition();
            int id=v.getId();

        }
    }

}
