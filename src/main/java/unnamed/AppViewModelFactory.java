package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds view models. ApplicationViewModel subclasses get an Application through their
 * constructor; other classes go to the base factory.
 */
public final class AppViewModelFactory extends ViewModelFactory {
   public static AppViewModelFactory instance;
   public final Application application;

   public AppViewModelFactory(Application application) {
      super(14);
      this.application = application;
   }

   @Override
   public final BaseViewModel create(Class modelClass) {
      Application application = this.application;
      // Only a factory holding an application can use this overload. Otherwise callers must use
      // the extras overload.
      if (application != null) {
         return instantiate(modelClass, application);
      }
      ApiCallback.fail("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
      return null;
   }

   @Override
   public final BaseViewModel create(Class modelClass, ModelExtras extras) {
      // A stored application takes priority over any application in the extras.
      if (this.application != null) {
         return create(modelClass);
      }
      ApplicationKey key = ApplicationKey.INSTANCE;
      Application fromExtras = (Application) extras.values.get(key);
      if (fromExtras != null) {
         return instantiate(modelClass, fromExtras);
      }
      // Classes that don't need an application are still built without one. Only
      // ApplicationViewModel subclasses require APPLICATION_KEY.
      if (!ApplicationViewModel.class.isAssignableFrom(modelClass)) {
         return super.create(modelClass);
      }
      ApiCallback.reject("CreationExtras must have an application by `APPLICATION_KEY`");
      return null;
   }

   public final BaseViewModel instantiate(Class modelClass, Application application) {
      if (ApplicationViewModel.class.isAssignableFrom(modelClass)) {
         try {
            // Requires a public constructor taking exactly one Application.
            return (BaseViewModel) modelClass.getConstructor(Application.class).newInstance(application);
         } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // Reflection failures are passed on with the model class in the message.
            ErrorHelper.rethrow("Cannot create an instance of ", modelClass, e);
            return null;
         }
      }
      return super.create(modelClass);
   }
}
