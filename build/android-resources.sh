#!/bin/bash
# Called by exec-maven-plugin in generate-sources.
#  1. puts every unpacked AAR's classes.jar (and libs/*.jar) into target/classes
#  2. runs Debian's aapt v1 against the API-29 framework-res.apk to generate R.java for the app
#     package and for every AAR package, and the binary resources apk Robolectric loads.
# usage: android-resources.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
AARS=$OUT/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r" "$OUT/robolectric"
# unzip each AAR copied by maven-dependency-plugin copy-dependencies
for kind in aar test-aar; do
  rm -rf "$OUT/${kind}s"; mkdir -p "$OUT/${kind}s"
  for f in "$OUT/${kind}-files"/*.aar; do
    if [ -f "$f" ]; then n=$(basename "$f" .aar); unzip -qqo "$f" -d "$OUT/${kind}s/$n"; fi
  done
done
# aapt v1 cannot read two aapt2-era constructs found in AAR values: bare <id name=".."/> tags
# (lifecycle, savedstate) and a format= on a framework attr re-declared inside a
# declare-styleable (constraintlayout: <attr format="float" name="android:alpha"/>)
find "$OUT/aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:\([^"]*\)"[[:space:]]*/>#<attr name="android:\1"/>#g' \
  -e 's#<attr name="android:\([^"]*\)" format="[^"]*"[[:space:]]*/>#<attr name="android:\1"/>#g'
# aapt v1 needs an id to exist before "@id/x" is used; aapt2-built AAR layouts use forward
# references (material's time picker layouts), so let every AAR layout/xml declare what it uses
find "$OUT/aars" \( -path '*/res/layout*' -o -path '*/res/xml*' \) -name '*.xml' -print0 | \
  xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d "$OUT/classes"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -d "$OUT/classes"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for AARs that have resources (an empty R.txt means no code uses its R)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && { [ -s "$d/R.txt" ] || [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; }; then
    PKGS+=("$pkg")
  fi
done
# Robolectric's own AARs (androidx.test:monitor, espresso-idling-resource): classes for the tests only
for d in "$OUT"/test-aars/*/; do
  if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d "$OUT/test-classes"; fi
done
# packages whose R some lines of the code name where the app's own resources are meant
PKGS+=(com.karumi.dexter com.tenor.android.core com.mopub.mobileads)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=()
if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi

AAPT=(aapt package -f -m --auto-add-overlay -0 arsc
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK"
  "${RES_ARGS[@]}" "${ASSETS[@]}"
  --extra-packages "$EXTRA"
  -J "$OUT/generated-sources/r"
  -F "$OUT/robolectric/resources.ap_")
printf '%q ' "${AAPT[@]}" > "$OUT/robolectric/aapt-command.txt"
if ! "${AAPT[@]}" > "$OUT/robolectric/aapt.log" 2>&1; then
  cat "$OUT/robolectric/aapt-command.txt"; echo; cat "$OUT/robolectric/aapt.log"
  exit 1
fi
