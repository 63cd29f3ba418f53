#!/usr/bin/env bash
# The Android part of the build, run by Maven in generate-sources from the project folder:
# unpacks the AARs that maven-dependency-plugin copied (classes into the class folders, res/ for
# aapt), compiles src/main/res with Debian's aapt into R.java and target/resources.ap_ (which
# Robolectric reads), and builds the native GPIO stand-in stubs/native for this machine.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of AARs, $2 = class folder; test AARs that main has too are skipped
  for aar in "$1"/*.aar; do
    [ "$1" != $T/aars ] && [ -f $T/aars/$(basename "$aar") ] && continue
    local dir=$T/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
    # aapt 10 reads neither aapt2-era short ids nor formats on android: attributes, nor @id/ refs to undeclared ids
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
}

mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/native
unpack $T/aars $T/classes
[ -d $T/test-aars ] && ls $T/test-aars/*.aar >/dev/null 2>&1 && unpack $T/test-aars $T/test-classes

res=(-S src/main/res)
packages=()
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res[@]}" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/native/module_manager.c -o $T/native/libmodule_manager.so
