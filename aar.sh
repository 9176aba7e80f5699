#!/usr/bin/env bash
# Run by the build (pom.xml) with its target folder: unzips each AAR that Maven copied there, puts
# its classes where javac (those in aar/, into classes/) or the tests (those in test-aar/, into
# test-aar/classes/) see them, and makes R and the resource apk with Debian's aapt from the app's
# resources and those of the main AARs.
set -eu
shopt -s nullglob
target=$1
res=()
packages=()
unpack() { # AAR, folder for its classes; the AAR is unzipped beside it, without .aar
  rm -rf "${1%.aar}"
  unzip -q "$1" -d "${1%.aar}"
  unzip -qo "${1%.aar}/classes.jar" -d "$2"
}
for aar in "$target"/test-aar/*.aar; do unpack "$aar" "$target/test-aar/classes"; done
for aar in "$target"/aar/*.aar; do
  unpack "$aar" "$target/classes"
  dir=${aar%.aar}
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.apk" --extra-packages "$(IFS=:; echo "${packages[*]}")"
