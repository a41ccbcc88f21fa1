/*
 * Shared type of statistic entries, each implementing DiffEquals's item and content checks.
 */
package com.example.logan.diving.model.statistic

import com.example.logan.diving.model.DiffEquals

interface StatisticMarkerVm : DiffEquals
