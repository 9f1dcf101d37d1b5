package com.melvoria.agrojay.bean;

/**
 * One row of the weather forecast for the farmer's place: its time and readings, as shown.
 */
public class WeatherList {
    private final String time, temp, humidity, pressure, speed;

    public WeatherList(String time, String temp, String humidity, String pressure, String speed) {
        this.time = time;
        this.temp = temp;
        this.humidity = humidity;
        this.pressure = pressure;
        this.speed = speed;
    }

    public String getTime() {
        return time;
    }

    public String getTemp() {
        return temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getSpeed() {
        return speed;
    }
}
