package com.rentebex.models.hourly;

public class Clouds {
}
