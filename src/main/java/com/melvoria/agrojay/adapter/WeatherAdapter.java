/*
 * Shows WeatherList entries one per row, with time, temperature, humidity, pressure and wind speed
 * as text. MyViewHolder finds the five text views once for each inflated row, and onBindViewHolder
 * copies the five getter values of the entry at the given position into them. The list is held by
 * reference, so the row count follows its current size.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.WeatherList;

import java.util.ArrayList;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.MyViewHolder> {
    private ArrayList<WeatherList> arrayListWeather;
    private Context context;

    public WeatherAdapter(ArrayList<WeatherList> arrayListWeather, Context context) {
        this.arrayListWeather = arrayListWeather;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.weather_adapter, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Values are passed as returned, with no fallback for missing data.
        myViewHolder.textViewTime.setText(arrayListWeather.get(i).getTime());
        myViewHolder.textViewTemp.setText(arrayListWeather.get(i).getTemp());
        myViewHolder.textViewHumidity.setText(arrayListWeather.get(i).getHumidity());
        myViewHolder.textViewPressure.setText(arrayListWeather.get(i).getPressure());
        myViewHolder.textViewWindSpeed.setText(arrayListWeather.get(i).getSpeed());


    }

    @Override
    public int getItemCount() {
        // The count comes from the list held by reference, so changes to that list need a notify
        // call before the view sees them.
        return arrayListWeather.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTime, textViewTemp, textViewHumidity, textViewPressure, textViewWindSpeed;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewTime = (TextView) itemView.findViewById(R.id.tvweatherTime);
            textViewTemp = (TextView) itemView.findViewById(R.id.tvweatherTemp);
            textViewHumidity = (TextView) itemView.findViewById(R.id.tvweatherHumidity);
            // The pressure value is shown in the view with id tvweatherDab.
            textViewPressure = (TextView) itemView.findViewById(R.id.tvweatherDab);
            textViewWindSpeed = (TextView) itemView.findViewById(R.id.tvweatherWind);
        }
    }
}
