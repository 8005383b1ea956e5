#!/usr/bin/env bash
# Generate R.java (app + every AAR package) and the binary resource table Robolectric loads.
# usage: aapt.sh <basedir> <targetdir> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; fw=$3
gen="$target/generated-sources/aapt"; tc="$target/test-classes/com/android/tools"
rm -rf "$gen"; mkdir -p "$gen" "$tc"
# 1. explode each AAR once into target/aars/<name>/ (classes.jar, libs/, res/, R.txt, AndroidManifest.xml)
mkdir -p "$target/aars"
for f in "$target"/aar-files/*.aar; do
  d="$target/aars/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
  # aapt v1 does not know the aapt2 shorthand <id name="x"/>: rewrite it to <item type="id" name="x"/>
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
done
# framework-res.apk here is API 29: drop declare-styleable refs to newer android: attrs (core's android:lStar, API 31)
fwattrs="$target/framework-attrs.txt"
[ -s "$fwattrs" ] || aapt dump resources "$fw" | grep -o ' android:attr/[A-Za-z0-9_]*' | sed 's/ android:attr\///' | sort -u > "$fwattrs"
for a in $(cat "$target"/aars/*/res/values*/*.xml 2>/dev/null | grep -o 'attr name="android:[A-Za-z0-9_]*"' | sed 's/.*android://;s/"//' | sort -u | comm -23 - "$fwattrs"); do
  echo "aapt.sh: removing <attr name=\"android:$a\"/> (not in $(basename "$fw"))" >&2
  grep -rl "android:$a\"" "$target"/aars/*/res/values* | xargs sed -i -E "/<attr name=\"android:$a\"[[:space:]]*\/>/d"
  echo "$a" >> "$target/aars/.removed-android-attrs"
done
# 2. aapt: app res first (highest priority), then every library res/ as an overlay
res_args=(); pkgs=()
for d in "$target"/aars/*/; do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$fw" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
# keep library code linking: give each dropped Styleable_android_X field the index of Styleable_X (same meaning)
for a in $(sort -u "$target/aars/.removed-android-attrs" 2>/dev/null); do
  find "$gen" -name R.java -exec sed -i -E "s/^([[:space:]]*public static final int ([A-Za-z0-9_]+)_${a} = ([0-9]+);)/\1\n        public static final int \2_android_${a} = \3;/" {} +
done
cat > "$tc/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.welrevio.full
P
