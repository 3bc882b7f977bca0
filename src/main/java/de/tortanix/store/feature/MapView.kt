/*
 * Keeps a Google Maps view in step with the lifecycle of the fragment that hosts it, and gives
 * callers a configured map. Owner gets the GoogleMap once through getMapAsync, caches it,
 * configures it through Map.configure and passes the view and map to each populate block. register
 * must run before unregister: it creates the LifecycleCallback that unregister later removes from
 * the fragment's parent FragmentManager. LifecycleCallback forwards each fragment event to the
 * matching MapView method, but only for the fragment it was built for. It catches and logs every
 * exception.
 */
package de.tortanix.store.feature

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView as GoogleMapView

import de.tortanix.app.FragmentLifecycleOwner
import de.tortanix.log.log

object MapView {

    class Owner(private val mapView: GoogleMapView) : FragmentLifecycleOwner {
        /**
         * Null until getMapAsync delivers the map, and set back to null by unregister, so the next
         * populate fetches and configures the map again.
         */
        private var googleMap: GoogleMap? = null
        private lateinit var lifecycleCallback: LifecycleCallback

        fun populate(block: (GoogleMapView, GoogleMap) -> Unit) {
            // With a cached map the block runs at once; otherwise it runs later, inside the
            // getMapAsync callback.
            googleMap.let { googleMap ->
                if (googleMap != null) {
                    block(mapView, googleMap)
                } else {
                    mapView.getMapAsync { googleMap ->
                        this.googleMap = googleMap
                        configure(mapView, googleMap)
                        block(mapView, googleMap)
                    }
                }
            }
        }

        private fun configure(mapView: GoogleMapView, googleMap: GoogleMap) {
            Map.configure(googleMap, mapView.context)
        }

        override fun register(fragment: Fragment) {
            // Each register replaces the stored callback, and unregister removes only the one
            // stored last.
            lifecycleCallback = LifecycleCallback(fragment, mapView)
            // Passing true registers the callback recursively, so it also fires for child
            // fragments of this manager; the fragment == f checks filter those out.
            fragment.parentFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback, true)
        }

        override fun unregister(fragment: Fragment) {
            try {
                // If register never ran, reading the lateinit callback throws; the exception is
                // logged and googleMap keeps its value.
                fragment.parentFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallback)
                googleMap = null
            } catch (exception: Throwable) {
                exception.log(this)
            }
        }
    }

    /**
     * Set-up events call super first and then the MapView, while tear-down events (pause, stop,
     * view destroyed) call the MapView before super.
     */
    class LifecycleCallback(private val fragment: Fragment, private val mapView: GoogleMapView) :
        FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            try {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if (fragment == f) {
                    // The MapView is created together with the fragment's view, not the fragment,
                    // and it receives the fragment's saved state.
                    mapView.onCreate(savedInstanceState)
                }
            } catch (exception: Throwable) {
                exception.log(this)
            }
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            try {
                super.onFragmentStarted(fm, f)
                if (fragment == f) {
                    mapView.onStart()
                }
            } catch (exception: Throwable) {
                exception.log(this)
            }
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            try {
                super.onFragmentResumed(fm, f)
                if (fragment == f) {
                    mapView.onResume()
                }
            } catch (exception: Throwable) {
                exception.log(this)
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            try {
                if (fragment == f) {
                    mapView.onPause()
                }
                super.onFragmentPaused(fm, f)
            } catch (exception: Throwable) {
                exception.log(this)
            }
        }

        override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
            try {
                super.onFragmentSaveInstanceState(fm, f, outState)
                if (fragment == f) {
                    mapView.onSaveInstanceState(outState)
                }
            } catch (exception: Throwable) {
                exception.log(this)
            }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            try {
                if (fragment == f) {
                    mapView.onStop()
                }
                super.onFragmentStopped(fm, f)
            } catch (exception: Throwable) {
                exception.log(this)
            }
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            try {
                if (fragment == f) {
                    // The map is destroyed together with the fragment's view, so a fragment that
                    // outlives its view gets a new MapView.onCreate when its view is created
                    // again.
                    mapView.onDestroy()
                }
                super.onFragmentViewDestroyed(fm, f)
            } catch (exception: Throwable) {
                exception.log(this)
            }
        }
    }
}
