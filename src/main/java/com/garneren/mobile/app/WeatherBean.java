/*
 * Builds one WeatherBean from two JSON responses. The current temperature comes from
 * results[0].now.temperature of the first. The car-washing brief comes from
 * results[0].suggestion.car_washing.brief of the second.
 */
package com.garneren.mobile.app;

import org.json.JSONObject;

/**
 * 心知天气：实况 (now.json) 与生活指数 (suggestion.json) 合在一起，取 results[0]
 */
public class WeatherBean {
    /**
     * Both parts are created up front, so the getters never return null, even when parsing fails.
     */
    private Now now = new Now();
    private CarWashing car_washing = new CarWashing();

    public static WeatherBean parseJsonStr(String weather, String life) {
        WeatherBean bean = new WeatherBean();
        // Each response is parsed in its own try. Malformed weather JSON still lets the brief be
        // read, and the other way round; a failed part leaves only its own field null.
        try {
            JSONObject nowJson = new JSONObject(weather).getJSONArray("results").getJSONObject(0).getJSONObject("now");
            // optString returns an empty string instead of throwing when the key is absent.
            bean.now.temperature = nowJson.optString("temperature");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject washJson = new JSONObject(life).getJSONArray("results").getJSONObject(0)
                    .getJSONObject("suggestion").getJSONObject("car_washing");
            bean.car_washing.brief = washJson.optString("brief");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public Now getNow() {
        return now;
    }

    public CarWashing getCar_washing() {
        return car_washing;
    }

    /**
     * 实况天气
     */
    public static class Now {
        private String temperature;

        public String getTemperature() {
            return temperature;
        }
    }

    /**
     * 洗车指数
     */
    public static class CarWashing {
        private String brief;

        public String getBrief() {
            return brief;
        }
    }
}
