package com.wa.status.app.downloader.photo.video.status.view.recovery.fragments

/** The Media page's permission-event observer, under the name Media uses. */
typealias PermissionEventHandler = PermissionResultHandler
