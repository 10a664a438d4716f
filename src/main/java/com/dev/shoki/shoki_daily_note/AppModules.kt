/*
 * Koin module, started by App, that lets each of the four view models be resolved by type.
 */
package com.dev.shoki.shoki_daily_note

import com.dev.shoki.shoki_daily_note.viewmodel.MainViewModel
import com.dev.shoki.shoki_daily_note.viewmodel.NoteListViewModel
import com.dev.shoki.shoki_daily_note.viewmodel.NoteViewModel
import com.dev.shoki.shoki_daily_note.viewmodel.SearchViewModel
import org.koin.dsl.module

object AppModules {
    /**
     * Each factory builds a fresh instance per request, so no view model instance is shared.
     */
    val viewModelModules = module{
        factory { NoteViewModel()  }
        factory{ MainViewModel() }
        factory { NoteListViewModel() }
        factory { SearchViewModel() }
    }

}
