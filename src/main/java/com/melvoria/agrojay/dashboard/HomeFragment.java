package com.melvoria.agrojay.dashboard;

import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvoria.agrojay.bean.Blog;

import java.util.ArrayList;

/**
 * The farmer's home: tiles, banners, weather, blogs and questions.
 */
public class HomeFragment extends Fragment {
    public static ArrayList<Blog> listitemsBlogs = new ArrayList<>();
    public static int flagHome;
    public static Handler handlerUpdateBlog;
    public static TextView tvCnt;
    public static double latitude;
    public static double longitude;
    public static boolean ISQUESTIONLOAD;
}
