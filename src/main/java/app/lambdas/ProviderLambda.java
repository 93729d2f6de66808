/*
 * Packs many small no-argument functions into one Function0 class, and the id passed to the
 * constructor chooses which body invoke runs. Depending on the id, invoke builds a Json
 * configuration, returns Unit, throws for a missing theme value, creates a library fragment, or
 * returns a JSON serializer or its descriptor. An instance keeps one behaviour for its whole life,
 * so each different behaviour needs its own instance.
 */
package app.lambdas;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.gardenex.kit.common.data.serialization.JsonSerializerKt;
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialThemeKt;

import cz.obdazo.app.audiobook.presentation.fragment.player.AudiobookPlayerContainerFragment;
import cz.obdazo.app.library.AudiobookLibraryFragment;
import cz.obdazo.app.library.BooksLibraryFragment;
import cz.obdazo.app.library.LibraryFragment;
import cz.obdazo.app.library.PeriodicalsLibraryFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class ProviderLambda implements Function0 {
    /**
     * Chooses the branch in invoke. It is final and set only in the constructor, so every call on
     * one instance takes the same branch.
     */
    public final int lambdaId;

    public ProviderLambda(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 27 have their own cases, and any other value, negative ones included, reaches
        // default. Renumbering a case changes what every instance built with that id does.
        switch (this.lambdaId) {
            case 0:
                Json json = JsonSerializerKt.getJson();
                // Starts from Json.Default and applies the builder ClientSetupFunction created
                // with argument 8. Each call builds a new Json object.
                return JsonKt.Json(Json.Default, new com.gardenex.audiobooks.player.data.adapter.ClientSetupFunction(8));
            // Cases 1, 2 and 9 to 17 only return Unit.INSTANCE, and cases 18 and 19 do the same
            // after reading a constant.
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            // Cases 3 to 8 never return. Each throws IllegalStateException with a message naming a
            // theme value, such as ExtendedColors or Spacing, so a caller that reaches one fails
            // with that message instead of getting a default.
            case 3:
                ProvidableCompositionLocal providableCompositionLocal = ExtendedMaterialThemeKt.getLocalExtendedColors();
                throw new IllegalStateException("[LocalExtendedColors] ExtendedColors not provided!".toString());
            case 4:
                ProvidableCompositionLocal providableCompositionLocal2 = ExtendedMaterialThemeKt.getLocalExtendedColors();
                throw new IllegalStateException("[LocalExtendedTypography] ExtendedTypography not provided!".toString());
            case 5:
                ProvidableCompositionLocal providableCompositionLocal3 = ExtendedMaterialThemeKt.getLocalExtendedColors();
                throw new IllegalStateException("[Borders] Borders not provided!".toString());
            case 6:
                ProvidableCompositionLocal providableCompositionLocal4 = ExtendedMaterialThemeKt.getLocalExtendedColors();
                throw new IllegalStateException("[LocalSpacing] Spacing not provided!".toString());
            case 7:
                ProvidableCompositionLocal providableCompositionLocal5 = ExtendedMaterialThemeKt.getLocalExtendedColors();
                throw new IllegalStateException("[LocalShapes] Shapes not provided!".toString());
            case 8:
                ProvidableCompositionLocal providableCompositionLocal6 = ExtendedMaterialThemeKt.getLocalExtendedColors();
                throw new IllegalStateException("[LocalButtons] Buttons not provided!".toString());
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                int i = AudiobookPlayerContainerFragment.INITIAL_VALUE;
                return Unit.INSTANCE;
            case 19:
                int i2 = AudiobookPlayerContainerFragment.INITIAL_VALUE;
                return Unit.INSTANCE;
            // Cases 20 to 22 create a new periodicals, books or audiobook library fragment on
            // every call. For example, new ProviderLambda(21).invoke() yields a fresh
            // BooksLibraryFragment each time.
            case 20:
                int i3 = LibraryFragment.DEFAULT_INDEX;
                return new PeriodicalsLibraryFragment();
            case 21:
                int i4 = LibraryFragment.DEFAULT_INDEX;
                return new BooksLibraryFragment();
            case 22:
                int i5 = LibraryFragment.DEFAULT_INDEX;
                return new AudiobookLibraryFragment();
            // Cases 23, 24, 26 and 27 return the descriptor of the primitive, null, object and
            // array JSON serializers.
            case 23:
                JsonElementSerializer jsonElementSerializer = JsonElementSerializer.INSTANCE;
                JsonPrimitiveSerializer jsonPrimitiveSerializer = JsonPrimitiveSerializer.INSTANCE;
                jsonPrimitiveSerializer.getClass();
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 24:
                JsonElementSerializer jsonElementSerializer2 = JsonElementSerializer.INSTANCE;
                JsonNullSerializer jsonNullSerializer = JsonNullSerializer.INSTANCE;
                jsonNullSerializer.getClass();
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 25:
                // Case 25 instead takes the child at position 2 of the JsonElementSerializer
                // descriptor, so its result depends on the element order inside that descriptor.
                return JsonElementSerializer.INSTANCE.getDescriptor().getElementDescriptor(2);
            case 26:
                JsonElementSerializer jsonElementSerializer4 = JsonElementSerializer.INSTANCE;
                JsonObjectSerializer jsonObjectSerializer = JsonObjectSerializer.INSTANCE;
                jsonObjectSerializer.getClass();
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            case 27:
                JsonElementSerializer jsonElementSerializer5 = JsonElementSerializer.INSTANCE;
                JsonArraySerializer jsonArraySerializer = JsonArraySerializer.INSTANCE;
                jsonArraySerializer.getClass();
                return JsonArraySerializer.INSTANCE.getDescriptor();
            default:
                // Any unlisted id returns the JsonNullSerializer object itself, not a descriptor.
                // For example, ids 28 and -1 both end here.
                JsonNull jsonNull = JsonNull.INSTANCE;
                return JsonNullSerializer.INSTANCE;
        }
    }
}
