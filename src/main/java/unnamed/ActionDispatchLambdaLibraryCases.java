/*
 * Runs one of three computations on its argument and target, chosen by caseId: builds an enum
 * descriptor, maps alternative JSON names to element indices, or finds a regex match from the
 * start of a string. Any other caseId returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Cut from ActionDispatchLambda and left out of the build (README): its library cases, kotlinx.serialization's enum
 * descriptor builder (0) and JSON alternative-names map (6), and kotlin.text.Regex's find (15). They read internals
 * (the descriptor builder, the Json configuration, the regex's native pattern) that no served package exposes.
 */
final class ActionDispatchLambdaLibraryCases {
    /**
     * What argument and target hold depends on caseId: an EnumSpec and a name, a SerialDescriptor
     * and a JsonCodec, or a PatternHolder and an input string.
     */
    final int caseId;
    final Object argument;
    final Object target;

    ActionDispatchLambdaLibraryCases(Object argument, int caseId, Object target) {
        this.caseId = caseId;
        this.argument = argument;
        this.target = target;
    }

    Object invoke() {
        switch (this.caseId) {
            case 0:
                EnumSpec enumSpec = (EnumSpec) this.argument;
                String str = (String) this.target;
                Enum[] values = enumSpec.values;
                // The builder is sized to the constant count and gets one entry per constant, in
                // the values array's order, each added with false.
                DescriptorBuilder enumBuilderImpl = new EnumBuilderImpl(str, values.length);
                for (Enum entry : values) {
                    enumBuilderImpl.add(entry.name(), false);
                }
                return enumBuilderImpl;
            case 6:
                SerialDescriptor serialDescriptor = (SerialDescriptor) this.argument;
                JsonCodec jsonCodec = (JsonCodec) this.target;
                Map linkedHashMap = new LinkedHashMap();
                JsonConfig json = jsonCodec.config;
                // Validation runs before any name is collected, so if it throws, no map is built.
                JsonNamesSupport.validate(jsonCodec, serialDescriptor);
                int elementsCount = serialDescriptor.getElementsCount();
                for (int i = 0; i < elementsCount; i++) {
                    Iterable annotations = serialDescriptor.getElementAnnotations(i);
                    ArrayList filterIsInstance = new ArrayList();
                    for (Object annotation : annotations) {
                        if (annotation instanceof AlternativeNames) {
                            filterIsInstance.add(annotation);
                        }
                    }
                    // Only an element with exactly one AlternativeNames annotation contributes;
                    // with none or several, the element is skipped.
                    AlternativeNames alternativeNames = filterIsInstance.size() == 1 ? (AlternativeNames) filterIsInstance.get(0) : null;
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String str2 : names) {
                                String str3 = Equality.areEqual(serialDescriptor.getKind(), EnumKind.INSTANCE) ? "enum value" : "property";
                                if (linkedHashMap.containsKey(str2)) {
                                    // A name seen before throws, naming both elements, even when
                                    // the repeat is within the same element. For example, "id" on
                                    // element 0 and again on element 2 reports element 0 as its
                                    // owner. The elements' own serial names are not entered in the
                                    // map.
                                    throw new DuplicateNameException("The suggested name '" + str2 + "' for " + str3 + ' ' + serialDescriptor.getElementName(i) + " is already one of the names for " + str3 + ' ' + serialDescriptor.getElementName(((Number) MapLookup.get(str2, linkedHashMap)).intValue()) + " in " + serialDescriptor);
                                }
                                linkedHashMap.put(str2, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // An empty result returns the shared EmptyHolder.MAP; otherwise the map keeps the
                // names in insertion order.
                return linkedHashMap.isEmpty() ? EmptyHolder.MAP : linkedHashMap;
            case 15:
                PatternHolder this_toRegex = (PatternHolder) this.argument;
                String input = (String) this.target;
                // Each call makes a fresh matcher over the input and searches from index 0.
                Matcher matcher = this_toRegex.pattern.matcher(input);
                return RegexHelper.match(matcher, 0, input);
        }
        return null;
    }
}
