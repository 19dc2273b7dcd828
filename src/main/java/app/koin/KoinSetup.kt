/*
 * Registers the given Context in an already built Koin container as a singleton definition, so
 * injected code can resolve it. An Application is bound under both Context and Application types;
 * any other Context is bound under Context only.
 */
package app.koin

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Declare Android Context
 *
 * @param androidContext The Android Context instance
 * @return The KoinApplication instance
 */
@OptIn(KoinInternalApi::class)
fun KoinApplication.declareAndroidContext(androidContext: Context): KoinApplication {
   val koin = this.koin
   // The message is written only when the logger's level allows INFO.
   if (koin.logger.isAt(Level.INFO)) {
      koin.logger.info("[init] declare Android Context")
   }

   if (androidContext is Application) {
      // One singleton, reachable as both Context and Application
      koin.loadModules(
         listOf(
            module {
               single<Application> {
                  androidContext
               } binds arrayOf(Context::class, Application::class)
            }
         )
      )
   } else {
      // A non-Application Context is registered under the Context type alone.
      koin.loadModules(
         listOf(
            module {
               single<Context> {
                  androidContext
               }
            }
         )
      )
   }

   // Returning the receiver lets calls be chained.
   return this
}
