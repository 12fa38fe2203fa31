/*
 * Creates ViewModel instances, taking the Application from the constructor field first and from
 * CreationExtras under APPLICATION_KEY second. AndroidViewModel subclasses are built by reflection
 * through a public one-argument Application constructor. Every other class goes to
 * NewInstanceFactory's no-argument path.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds view models. AndroidViewModel subclasses get an Application through their
 * constructor; other classes go to the base factory.
 */
public final class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   public static AppViewModelFactory instance;
   public final Application application;

   public AppViewModelFactory(Application application) {
      super();
      this.application = application;
   }

   @Override
   public final ViewModel create(Class modelClass) {
      // With no stored Application, this overload cannot build anything: it calls ApiCallback.fail
      // and returns null.
      Application application = this.application;
      if (application != null) {
         return instantiate(modelClass, application);
      }
      ApiCallback.fail("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
      return null;
   }

   @Override
   public final ViewModel create(Class modelClass, CreationExtras extras) {
      // A stored Application wins, so the extras are not consulted at all in that case.
      if (this.application != null) {
         return create(modelClass);
      }
      CreationExtras.Key key = ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY;
      Application fromExtras = (Application) extras.get(key);
      if (fromExtras != null) {
         return instantiate(modelClass, fromExtras);
      }
      // Classes that don't need an application are still built without one. Only
      // AndroidViewModel subclasses require APPLICATION_KEY.
      if (!AndroidViewModel.class.isAssignableFrom(modelClass)) {
         return super.create(modelClass);
      }
      ApiCallback.reject("CreationExtras must have an application by `APPLICATION_KEY`");
      return null;
   }

   /**
    * Needs a public constructor taking exactly an Application, because getConstructor only finds
    * public ones. For example, a subclass with only a no-arg constructor fails with
    * NoSuchMethodException, which is wrapped in a RuntimeException naming the class.
    */
   public final ViewModel instantiate(Class modelClass, Application application) {
      if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
         try {
            return (ViewModel) modelClass.getConstructor(Application.class).newInstance(application);
         } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
         }
      }
      return super.create(modelClass);
   }
}
