package com.example.logan.diving
