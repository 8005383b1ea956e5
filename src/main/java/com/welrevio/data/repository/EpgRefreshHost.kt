package com.welrevio.data.repository

/** The application as EpgRefreshWorker sees it; its graph hands out the EpgSyncRepository. */
interface EpgRefreshHost
