package com.example.logan.diving.ui.dive.visibility
